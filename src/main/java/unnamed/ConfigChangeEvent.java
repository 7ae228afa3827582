package unnamed;

import android.content.res.Configuration;

public final class ConfigChangeEvent {
    public final boolean restart;
    public final Configuration configuration;
    public ConfigChangeEvent(boolean restart) {
        this.restart = restart;
        this.configuration = null;
    }
    public ConfigChangeEvent(boolean restart, Configuration configuration) {
        this.restart = restart;
        this.configuration = configuration;
    }
}
