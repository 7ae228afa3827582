/*
 * Signals, through AndroidRuntimeException, a failure described only by its text.
 */
package unnamed;

import android.util.AndroidRuntimeException;

/**
 * Final unchecked exception that carries only a message and no cause.
 */
public final class SuperNotCalledException extends AndroidRuntimeException {

    /**
     * @see AndroidRuntimeException#AndroidRuntimeException(String)
     */
    public SuperNotCalledException(final String msg) {
        super(msg);
    }

}
