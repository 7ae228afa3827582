/*
 * An immutable pair of a restart flag and a Configuration. The one-argument constructor leaves
 * configuration null, so readers must allow for that.
 */
package unnamed;

import android.content.res.Configuration;

public final class PictureInPictureModeChangedInfo {
    public final boolean restart;
    public final Configuration configuration;
    public PictureInPictureModeChangedInfo(boolean restart) {
        this.restart = restart;
        this.configuration = null;
    }
    public PictureInPictureModeChangedInfo(boolean restart, Configuration configuration) {
        this.restart = restart;
        this.configuration = configuration;
    }
}
