/*
 * An immutable record of whether the multi-window mode changed, with the new Configuration when
 * the caller has one. Readers must check newConfig for null.
 */
package unnamed;

import android.content.res.Configuration;

public final class MultiWindowModeChangedInfo {
    public final boolean configChanged;
    public final Configuration newConfig;

    /**
     * newConfig is null with this constructor, even when configChanged is true.
     */
    public MultiWindowModeChangedInfo(boolean changed) {
        this.configChanged = changed;
        this.newConfig = null;
    }

    public MultiWindowModeChangedInfo(boolean changed, Configuration config) {
        this.configChanged = changed;
        this.newConfig = config;
    }
}
