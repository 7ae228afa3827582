package unnamed;

import java.io.IOException;

public class wx extends g20 {
    /**
     * Set on the first IOException; after that, write, flush and close never reach the delegate
     * again.
     */
    public boolean d;

    public wx(kb1 delegate) {
        super(delegate);
    }

    @Override
    public void write(lb source, long byteCount) throws IOException {
        if (this.d) {
            source.r(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            // The exception is handed to d instead of propagating from this call.
            this.d = true;
            d(e);
        }
    }

    @Override
    public void flush() throws IOException {
        if (this.d) {
            return;
        }
        try {
            super.flush();
        } catch (IOException e) {
            this.d = true;
            d(e);
        }
    }

    @Override
    public void close() throws IOException {
        if (this.d) {
            return;
        }
        try {
            super.close();
        } catch (IOException e) {
            this.d = true;
            d(e);
        }
    }

    // Meant to be overridden by subclasses.
    public void d(IOException e) {
        throw null;
    }
}
