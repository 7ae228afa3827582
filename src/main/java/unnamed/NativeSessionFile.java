/*
 * Describes one file entry, which NativeSessionFileGzipper reads by stream and writes under its
 * file name.
 */
package unnamed;

import java.io.InputStream;

/**
 * Supplies an open input stream plus the file name and image load options for StreamLoader.
 */
public interface NativeSessionFile {
   InputStream openStream();

   String getFileName();

   StreamLoader.LoadRequest.ImageLoadOptions getLoadOptions();
}
