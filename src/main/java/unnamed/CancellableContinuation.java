/*
 * Adds to Continuation a method that registers a callback taking the cancellation Throwable.
 */
package unnamed;

public interface CancellableContinuation<T> extends Continuation<T> {

    void invokeOnCancellation(final Function1<? super Throwable, Unit> function1);
}
