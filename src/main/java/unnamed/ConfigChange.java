package unnamed;

import android.content.res.Configuration;

public final class ConfigChange {
    public final boolean configChanged;
    public final Configuration newConfig;

    /**
     * newConfig is null with this constructor, even when configChanged is true.
     */
    public ConfigChange(boolean changed) {
        this.configChanged = changed;
        this.newConfig = null;
    }

    public ConfigChange(boolean changed, Configuration config) {
        this.configChanged = changed;
        this.newConfig = config;
    }
}
