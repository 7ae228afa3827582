/*
 * Acts as a disposable and fused queue that never holds anything, used to end an observer at once:
 * each static helper passes INSTANCE to onSubscribe and only then sends onComplete or the given
 * error, so the observer always sees a subscription before its terminal signal. Polling yields
 * null, isEmpty is always true and offer always throws.
 */
package unnamed;

public enum EmptyDisposable implements QueueDisposable<Object> {
    INSTANCE,
    NEVER;

    public static void complete(CompletableObserver observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void complete(xq0<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void error(Throwable e, CompletableObserver observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void error(Throwable e, xq0<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void error(Throwable e, eb1<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    @Override
    public boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Object poll() throws Exception {
        return null; // Always empty.
    }

    @Override
    public void clear() {
        // nothing to do
    }

    @Override
    public void dispose() {
        // no-op
    }

    @Override
    public boolean isDisposed() {
        // Only INSTANCE reports disposed; NEVER always reports false, and dispose changes neither.
        return this == INSTANCE;
    }

    @Override
    public int requestFusion(int mode) {
        // Only bit 2 of the requested mode is granted, and every other bit is refused.
        return mode & 2;
    }
}
