package unnamed;

/**
 * Wall-clock time. It can jump when the device clock changes.
 */
public class SystemClock2 implements TimeSource{
    @Override
    public long getTimeMillis() {
        return System.currentTimeMillis();
    }
}
