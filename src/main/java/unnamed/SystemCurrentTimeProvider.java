/*
 * CurrentTimeProvider that reads the device's milliseconds since the Unix epoch.
 */
package unnamed;

/**
 * Wall-clock time. It can jump when the device clock changes.
 */
public class SystemCurrentTimeProvider implements CurrentTimeProvider{
    @Override
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
