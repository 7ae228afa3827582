/*
 * Routes coroutine exceptions to the context's CoroutineExceptionHandler or, failing that, to
 * handleCoroutineExceptionImpl. handlerException combines a failure inside the handler with the
 * original exception, so neither is lost.
 */
package unnamed;

public final class CoroutineExceptionHandlerKt {
    /**
     * Uses the context's handler when present. If that handler throws, both throwables go to the
     * uncaught path; without a handler, the original exception goes there.
     */
    public static final void handleCoroutineException(final CoroutineContext context, final Throwable exception) {
        try {
            final CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
            if (handler != null) {
                // Returning here keeps a handled exception from also reaching the fallback below.
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable t) {
            // The catch also covers a failure in context.get, not only in the handler.
            CoroutineExceptionHandlerImplKt.handleCoroutineExceptionImpl(context, handlerException(exception, t));
            return;
        }
        CoroutineExceptionHandlerImplKt.handleCoroutineExceptionImpl(context, exception);
    }

    /**
     * When the two are the same object, it is returned unwrapped, since a throwable cannot
     * suppress itself.
     */
    public static final Throwable handlerException(final Throwable exception, final Throwable cause) {
        if (exception != cause) {
            // The handler's throwable becomes the cause, and the original exception is attached as
            // suppressed.
            final RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", cause);
            ExceptionsKt.addSuppressed(runtimeException, exception);
            return runtimeException;
        }
        return exception;
    }
}
