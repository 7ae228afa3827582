/*
 * One static field holds the policy that begin replaces with a disk-writes-allowed one; end
 * restores it, so begin must come first.
 */
package unnamed;

import android.os.StrictMode;

/**
 * Lets the main thread write to disk between begin and end, then puts the thread's policy back.
 */
public final class WriteScope {

    private static StrictMode.ThreadPolicy saved;

    public static void begin() {
        saved = StrictMode.allowThreadDiskWrites();
    }

    public static void end() {
        StrictMode.setThreadPolicy(saved);
    }
}
