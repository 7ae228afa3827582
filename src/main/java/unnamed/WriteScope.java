package unnamed;

import android.os.StrictMode;

/**
 * Lets the calling thread write to disk between begin and end, as a preference saved from a click
 * does, without a strict-mode complaint.
 */
public class WriteScope {

    private static StrictMode.ThreadPolicy saved;

    public static void begin() {
        saved = StrictMode.allowThreadDiskWrites();
    }

    public static void end() {
        StrictMode.setThreadPolicy(saved);
    }
}
