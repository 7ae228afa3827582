/*
 * Resumes a coroutine continuation with a result, either by handing it to its dispatcher, by
 * queuing it on the current thread's unconfined event loop, or by running it inline. An inline run
 * holds the thread's event loop in use, first checks the context's Job for cancellation, and
 * installs the continuation's thread context around the resume. dispatchResumeDefault is the
 * default-argument entry point: it clears onCancellation according to a mask bit and then
 * delegates.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class DispatchedContinuationKt {
    
    /**
     * A marker object compared by identity, not a real result value.
     */
    public static final Symbol UNDEFINED = new Symbol("UNDEFINED");
    public static final Symbol REUSABLE_CLAIMED = new Symbol("REUSABLE_CLAIMED");

    public static final Symbol getUndefined() {
        return UNDEFINED;
    }

    /**
     * Resumes continuation with value. If the dispatcher needs a dispatch, the state is handed to
     * it. Otherwise the continuation runs inline on this thread's event loop. Continuations that
     * are not DispatchedContinuation are resumed directly.
     */
    public static final <T> void resumeCancellableWith(Continuation<? super T> continuation, Object value, Function1<? super Throwable, Unit> onCancellation) {
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation dispatched = (DispatchedContinuation)continuation;
            // Packs value and onCancellation into one state object. The dispatched and queued
            // paths store it, while the inline path uses it only when cancelling.
            Object state = CompletionStateKt.toState(value, onCancellation);
            if (dispatched.dispatcher.isDispatchNeeded(dispatched.getContext())) {
                // pendingState and resumeMode are set before dispatch because the dispatched task
                // reads them when it runs.
                dispatched.pendingState = state;
                dispatched.resumeMode = 1;
                dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
            } else {
                DebugKt.check();
                // The event loop is per thread, so its use count and unconfined queue belong to
                // the calling thread.
                EventLoop eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop();
                // When an unconfined loop is already running, the resume is queued on it instead
                // of nesting another resume on the stack.
                if (eventLoop.isUnconfinedLoopActive()) {
                    dispatched.pendingState = state;
                    dispatched.resumeMode = 1;
                    eventLoop.dispatchUnconfined(dispatched);
                } else {
                    // Marks the loop as in use for the inline run; the finally block always
                    // releases it.
                    eventLoop.incrementUseCount(true);

                    try {
                        boolean cancelled = false;
                        // A context without a Job yields null here and is never treated as
                        // cancelled.
                        Job job = (Job)dispatched.getContext().get(Job.KEY);
                        // When the Job is no longer active, the continuation is resumed with the
                        // Job's cancellation exception instead of value.
                        if (job != null && !job.isActive()) {
                            CancellationException cause = job.getCancellationException();
                            // Hands the unused state and the cause to the continuation before it
                            // is resumed with the failure.
                            dispatched.cancelCompletedResult(state, (Throwable)cause);
                            Result.Companion companion = Result.COMPANION;
                            // Resumes through dispatched itself with a failure built from cause;
                            // the original value is discarded on this path.
                            dispatched.resumeWith(Result.of(ResultKt.createFailure((Throwable)cause)));
                            cancelled = true;
                        }

                        if (!cancelled) {
                            Continuation delegate = dispatched.continuation;
                            Object countOrElement = dispatched.countOrElement;
                            CoroutineContext context = delegate.getContext();
                            // Installs the delegate's thread context for the resume and restores
                            // it afterwards, unless the scope guard reports it is still needed.
                            Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
                            ScopeGuard scopeGuard;
                            // When nothing was installed, no guard is made, and the finally block
                            // calls restoreThreadContext with the marker value.
                            if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                                scopeGuard = CoroutineContextKt.createScopeGuard(delegate, context, oldValue);
                            } else {
                                scopeGuard = null;
                            }

                            try {
                                // The wrapped delegate receives the raw value, not the packed
                                // state.
                                dispatched.continuation.resumeWith(value);
                                Unit unit = Unit.INSTANCE;
                            } finally {
                                if (scopeGuard == null || scopeGuard.clearThreadContext()) {
                                    ThreadContextKt.restoreThreadContext(context, oldValue);
                                }

                            }
                        }

                        // Runs events queued by unconfined resumes during this call before
                        // leaving.
                        while(eventLoop.processUnconfinedEvent()) {
                        }
                    } catch (Throwable e) {
                        // Any throwable from the inline run goes to handleFatalException.
                        dispatched.handleFatalException(e, (Throwable)null );
                    } finally {
                        // Matches incrementUseCount(true) with the same argument, so the count
                        // returns to its earlier value even after a throw.
                        eventLoop.decrementUseCount(true);
                    }

                }
            }
        } else {
            // A plain continuation has no dispatcher or event loop, so onCancellation is not used
            // on this path.
            continuation.resumeWith(value);
        }
    }

    /**
     * When bit value 2 is set in mask, onCancellation is treated as not passed and null is used.
     */
    public static void dispatchResumeDefault(Continuation continuation, Object value, Function1 onCancellation, int mask, Object unused) {
        // For example, mask 2 or 3 drops the caller's onCancellation, while mask 1 keeps it.
        if ((mask & 2) != 0) {
            onCancellation = null;
        }

        resumeCancellableWith(continuation, value, onCancellation);
    }
}
