/*
 * Clock backed by System.currentTimeMillis, with one lazily created shared instance returned by
 * getInstance.
 */
package unnamed;

public class SystemClock implements Clock {

    public static SystemClock instance;

    public static SystemClock getInstance() {
        if (instance == null) {
            instance = new SystemClock();
        }
        return instance;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
