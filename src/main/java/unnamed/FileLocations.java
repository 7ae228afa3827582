/*
 * Supplies File handles for storage directories, each chosen by the implementation.
 */
package unnamed;

import java.io.File;

public interface FileLocations {
    public File getFilesDir();

    public File getCacheDir();

    public File getExternalDir();

    public File getDatabaseDir();

    public File getTempDir();

    public File getLogDir();
}
