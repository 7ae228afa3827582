/*
 * Wraps android.util.Log under one tag, and each level method writes only when isLoggable passes
 * for its level. getInstance returns the shared DEFAULT instance, tagged FirebaseCrashlytics. Its
 * level field is public and mutable, so changing it on DEFAULT changes the threshold for every
 * caller. Each one-argument method forwards to its two-argument form with a null Throwable.
 */
package unnamed;

import android.util.Log;

public class CrashlyticsLogger {
    public static final CrashlyticsLogger DEFAULT = new CrashlyticsLogger("FirebaseCrashlytics");
    public final String tag;
    public       int    level;

    public CrashlyticsLogger(String tag) {
        this.tag = tag;
        // Threshold 4 equals Log.INFO, so info, warn and error pass by default while debug and
        // verbose do not.
        level = 4;
    }

    public static CrashlyticsLogger getInstance() {
        return DEFAULT;
    }

    public final boolean isLoggable(int level) {
        // Passes when the requested level is at or above the threshold, or when Android's per-tag
        // setting allows it. For example, with threshold 4, debug asks for level 3; 4 <= 3 is
        // false, so it prints only if Log.isLoggable(tag, 3) is true.
        return this.level <= level || Log.isLoggable(this.tag, level);
    }

    public void debug(String msg) {
        debug(msg, null);
    }

    public void debug(String msg, Throwable thrown) {
        if (isLoggable(3)) {
            Log.d(this.tag, msg, thrown);
        }
    }

    public void error(String msg) {
        error(msg, null);
    }

    public void error(String msg, Throwable thrown) {
        if (isLoggable(6)) {
            Log.e(this.tag, msg, thrown);
        }
    }

    public void info(String msg) {
        info(msg, null);
    }

    public void info(String msg, Throwable thrown) {
        if (isLoggable(4)) {
            Log.i(this.tag, msg, thrown);
        }
    }

    public void verbose(String msg) {
        verbose(msg, null);
    }

    public void verbose(String msg, Throwable thrown) {
        if (isLoggable(2)) {
            Log.v(this.tag, msg, thrown);
        }
    }

    public void warn(String msg) {
        warn(msg, null);
    }

    public void warn(String msg, Throwable thrown) {
        if (isLoggable(5)) {
            Log.w(this.tag, msg, thrown);
        }
    }
}
