package unnamed;

import android.util.AndroidRuntimeException;

/**
 * Final unchecked exception that carries only a message and no cause.
 */
public final class AppRuntimeException extends AndroidRuntimeException {

    /**
     * @see AndroidRuntimeException#AndroidRuntimeException(String)
     */
    public AppRuntimeException(final String msg) {
        super(msg);
    }

}
