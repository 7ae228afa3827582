/*
 * Sink wrapper that forwards write, flush and close to its delegate until the first IOException,
 * then quietly skips every later call. Errors go to onException instead of the caller, so upstream
 * writers carry on against a sink that has stopped.
 */
package unnamed;

import java.io.IOException;

public class FaultHidingSink extends ForwardingSink {
    /**
     * Set on the first IOException; after that, write, flush and close never reach the delegate
     * again.
     */
    public boolean hasErrors;

    public FaultHidingSink(Sink delegate) {
        super(delegate);
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (this.hasErrors) {
            // Still consumes the bytes from source, so the caller's buffer drains as if the write
            // had succeeded.
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            // The exception is handed to onException instead of propagating from this call.
            this.hasErrors = true;
            onException(e);
        }
    }

    @Override
    public void flush() throws IOException {
        if (this.hasErrors) {
            return;
        }
        try {
            super.flush();
        } catch (IOException e) {
            this.hasErrors = true;
            onException(e);
        }
    }

    @Override
    public void close() throws IOException {
        // Once an error is recorded, the delegate is not closed by this call either.
        if (this.hasErrors) {
            return;
        }
        try {
            super.close();
        } catch (IOException e) {
            this.hasErrors = true;
            onException(e);
        }
    }

    // Meant to be overridden by subclasses.
    public void onException(IOException e) {
        throw null;
    }
}
