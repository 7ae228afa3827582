/*
 * Serves one file on disk as a session file, either as a raw input stream on demand or as a
 * gzip-compressed copy in memory. getLoadOptions wraps that compressed copy in a payload options
 * object under the given name. A missing file or a failed read becomes null rather than an
 * exception, and getLoadOptions passes that null through unchanged.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

/**
 * {@link NativeSessionFile} backed by a local file whose contents can be gzip-compressed
 * into a payload.
 */
public class FileBackedNativeSessionFile implements NativeSessionFile {

    public final File file;
    public final String name;
    public final String contentType;

    public FileBackedNativeSessionFile(String name, String contentType, File file) {
        this.name = name;
        this.contentType = contentType;
        this.file = file;
    }

    @Override
    public InputStream openStream() {
        // Returns null when the path is missing or is not a regular file, and when opening fails.
        if ((!file.exists()) || (!file.isFile())) {
            return null;
        }

        InputStream inputStream;
        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException ex) {
            inputStream = null;
        }
        // The caller owns the returned stream and must close it.
        return inputStream;
    }

    @Override public String getFileName() {
        return contentType;
    }

    @Override public ReportData.Payload.ImageLoadOptions getLoadOptions() {

        // Reads and compresses the whole file on every call; nothing is cached.
        byte[] data = readGzipBytes();

        if(data != null){
            return ReportData.Payload.ImageLoadOptions.builder()
                    .setContents(data)
                    .setName(name)
                    .build();
        }else{
            return null;
        }
    }

    /**
     * Gzips the whole file into memory. Returns null when the file cannot be opened or reading
     * fails.
     */
    public final byte[] readGzipBytes(){
        // Reads in 8 KB chunks, but the compressed output still grows to cover the whole file in
        // memory.
        byte[] buffer = new byte[8192];
        int len;
        // try-with-resources closes the three streams in reverse order, gzip first, even on an
        // early return or an exception. A null inputStream is simply skipped at close.
        try (InputStream inputStream = this.openStream();
             ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
             GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            if (inputStream == null) {
                // Returning here still closes the gzip stream, which writes its header and trailer
                // into a buffer that is then dropped.
                return null;
            }
            // read returns -1 at end of input, which ends the loop.
            while ((len = inputStream.read(buffer)) > 0) {
                gzipStream.write(buffer, 0, len);
            }
            // finish writes the remaining compressed data and the trailer. The streams close only
            // after toByteArray, so without it the result would be cut short.
            gzipStream.finish();

            return outputStream.toByteArray();
        } catch (IOException ex) {
            return null;
        }
    }
}
