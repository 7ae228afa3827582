package unnamed;

import java.util.concurrent.CancellationException;

public final class CancellationHelper {

    /**
     * Forwards the context and cause unchanged to JobCancellation.cancel.
     */
    public static final void cancel(final CoroutineContext coroutineContext, final CancellationException cancellationException) {
        JobCancellation.cancel(coroutineContext, cancellationException);
    }
}
