/*
 * Each method forwards its tag and message unchanged to the android.util.Log method of the same
 * level, and log maps to the verbose level.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log calls, written to the platform log.
 */
public final class Logger {

    public static void log(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Log.e takes the message before the throwable, so the parameter order differs from the call.
     */
    public static void error(String tag, Throwable throwable, String message) {
        Log.e(tag, message, throwable);
    }
}
