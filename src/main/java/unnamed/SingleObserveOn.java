/*
 * Routes a single result through a scheduler. The source is subscribed on the calling thread. On
 * success or error, the observer stores the outcome, passes itself, a Runnable, to scheduler.c,
 * and gives what that returns to DisposableHelper.c together with this. run then delivers the
 * stored outcome downstream. The observer also serves as the downstream's Disposable: the
 * AtomicReference it extends is the slot that the DisposableHelper calls work on.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleObserveOn<T> extends ApiSingle<T> {
    public final SingleSource<T> source;
    public final Scheduler       scheduler;

    public SingleObserveOn(SingleSource<T> source, Scheduler scheduler) {
        this.source    = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> downstream) {
        // Subscribes to source right away on the calling thread; the scheduler is used only in the
        // observer's onSuccess and onError.
        source.b(new ObserveOnSingleObserver<T>(downstream, scheduler));
    }

    /**
     * Serves three roles at once: upstream observer, downstream Disposable, and the Runnable given
     * to the scheduler.
     */
    public static final class ObserveOnSingleObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {
        public final SingleObserver<? super T> downstream;
        public final Scheduler                 scheduler;
        /**
         * value and error are written in onSuccess and onError before scheduler.c is called; run
         * only reads them.
         */
        public T                               value;
        public Throwable                       error;

        public ObserveOnSingleObserver(SingleObserver<? super T> downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // downstream.onSubscribe is called only when DisposableHelper.f returns true. It
            // receives this rather than d, so downstream dispose and isDisposed calls go through
            // this observer.
            if (DisposableHelper.f(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public boolean isDisposed() {
            // Answers from the Disposable this reference currently holds, via DisposableHelper.b.
            return DisposableHelper.b(get());
        }

        @Override
        public void dispose() {
            DisposableHelper.a(this);
        }

        @Override
        public void onSuccess(T value) {
            // The result is stored before this is handed to scheduler.c, and run() reads it back
            // from the field.
            this.value = value;
            DisposableHelper.c(this, scheduler.c(this));
        }

        @Override
        public void onError(Throwable e) {
            // Same order as onSuccess: store first, then hand off to scheduler.c.
            error = e;
            DisposableHelper.c(this, scheduler.c(this));
        }

        @Override
        public void run() {

            // error is checked first, so a success with a null value is still delivered through
            // onSuccess.
            final Throwable e = error;
            if (e != null) {
                downstream.onError(e);
            } else {
                downstream.onSuccess(value);
            }
        }
    }
}
