/*
 * Compresses a list of entries into separate gzip files inside one directory. writeEntriesToDir
 * opens each entry's stream, builds the target path from the entry's file name and hands the
 * stream to copyStreamToGzip. copyStreamToGzip copies it in 8 KB chunks through a
 * GZIPOutputStream. copyStreamToGzip never closes the input stream; writeEntriesToDir closes it
 * after the copy.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public class NativeSessionFileGzipper {
    /**
     * A null stream writes nothing and creates no file. An existing outputFile is overwritten.
     */
    public static void copyStreamToGzip(InputStream inputStream, File outputFile) throws IOException {
        if (inputStream == null) {
            return;
        }
        byte[] buf = new byte[8192];
        GZIPOutputStream gzipStream = null;
        try {
            gzipStream = new GZIPOutputStream(new FileOutputStream(outputFile));
            while (true) {
                int readCount = inputStream.read(buf);
                // read returns -1 at end of stream, and 0 is treated as the end too. finish writes
                // the gzip trailer before the close.
                if (readCount <= 0) {
                    gzipStream.finish();
                    return;
                }
                // Only readCount bytes are written, because read can fill less than the whole
                // buffer.
                gzipStream.write(buf, 0, readCount);
            }
        } finally {
            // The output is closed even when read or write fails. In that case a partial file
            // stays on disk.
            IoUtils.closeQuietly(gzipStream);
        }
    }

    /**
     * Failures are not reported to the caller. The entry's file name is used unchanged as the
     * output name.
     */
    public static void writeEntriesToDir(File outputDir, List<NativeSessionFile> entries) {
        for (NativeSessionFile entry : entries) {
            InputStream entryStream = null;
            try {
                // A null stream skips the entry. One failing entry does not stop the remaining
                // ones.
                entryStream = entry.openStream();
                if (entryStream != null) {
                    // If outputDir does not exist, opening the output throws
                    // FileNotFoundException, which is an IOException, so that entry is skipped.
                    File gzFile = new File(outputDir, entry.getFileName());
                    copyStreamToGzip(entryStream, gzFile);
                }
            } catch (IOException e) {
                // entries that cannot be written are skipped
            } finally {
                IoUtils.closeQuietly(entryStream);
            }
        }
    }
}
