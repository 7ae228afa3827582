/*
 * Static facade for cancelling through a coroutine context; JobKt__JobKt does the actual work.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobKt {

    /**
     * Forwards the context and cause unchanged to JobKt__JobKt.cancel.
     */
    public static final void cancel(final CoroutineContext coroutineContext, final CancellationException cancellationException) {
        JobKt__JobKt.cancel(coroutineContext, cancellationException);
    }
}
