/*
 * Mirrors the source and either fails with a TimeoutException or switches to a fallback source if
 * no item comes within timeout. The window starts at subscription and again after each item.
 * subscribeActual picks TimeoutObserver when fallback is null and TimeoutFallbackObserver
 * otherwise, and each holds one worker for its timers. Every item raises an index and schedules a
 * TimeoutTask carrying that index, and the task takes effect only if the index is unchanged when
 * it runs. An item, an error, a completion and a timeout all race to set the index to
 * Long.MAX_VALUE, and only the winner ends the stream.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Mirrors the source until a timeout happens from the item arrival of the source.
 */
public final class ObservableTimeoutTimed<T> extends AbstractObservableWithUpstream<T, T> {

    public final long timeout;
    public final TimeUnit unit;
    public final Scheduler scheduler;
    /**
     * Null selects the plain timeout path. Otherwise the stream switches to this source after a
     * timeout.
     */
    public final ObservableSource<? extends T> fallback;

    public ObservableTimeoutTimed(Observable<T> source, long timeout, TimeUnit unit, Scheduler scheduler, ObservableSource<? extends T> fallback) {
        super(source);
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.fallback = fallback;
    }

    /**
     * Downstream gets its Disposable first. The first timer is armed before subscribing, so a
     * source that emits synchronously already finds a task in the timer, and the wait for the
     * first item is bounded too.
     */
    @Override
    public void subscribeActual(Observer<? super T> observer) {
        if (fallback == null) {
            // One worker serves each subscription. Every timeout task of the subscription runs on
            // it, and it is disposed when the stream ends.
            TimeoutObserver timeoutObserver = new TimeoutObserver<T>(observer, timeout, unit, scheduler.createWorker());
            observer.onSubscribe(timeoutObserver);
            // Index 0 is the starting count, so this first task times out unless an item or a
            // terminal event arrives first.
            timeoutObserver.scheduleTimeout(0L);
            source.subscribe(timeoutObserver);
        } else {
            TimeoutFallbackObserver fallbackObserver = new TimeoutFallbackObserver<T>(observer, timeout, unit, scheduler.createWorker(),
                    fallback);
            observer.onSubscribe(fallbackObserver);
            fallbackObserver.scheduleTimeout(0L);
            source.subscribe(fallbackObserver);
        }
    }

    /**
     * Carries the index that was current when it was scheduled. The listener ignores it if that
     * index has moved on since.
     */
    public static final class TimeoutTask implements Runnable {
        public final TimeoutSupport parent;
        public final long index;

        public TimeoutTask(long index, TimeoutSupport parent) {
            this.index = index;
            this.parent = parent;
        }

        @Override
        public void run() {
            parent.onTimeout(index);
        }
    }

    /**
     * The long value counts the items seen so far. It becomes Long.MAX_VALUE once a completion,
     * error or timeout has been delivered, and all signals race for that value, so downstream sees
     * at most one terminal event.
     */
    public static final class TimeoutObserver<T> extends AtomicLong
    implements Observer<T>, Disposable, TimeoutSupport {

        public final Observer<? super T> downstream;
        public final long timeout;
        public final TimeUnit unit;
        public final Scheduler.Worker worker;

        /**
         * Holds the current timeout task. onNext disposes the task it holds, and scheduleTimeout
         * puts in the next one.
         */
        public final SequentialDisposable timer;
        /**
         * Set in onSubscribe, and disposed by both dispose and a timeout.
         */
        public final AtomicReference<Disposable> upstream;

        public TimeoutObserver(Observer<? super T> downstream, long timeout, TimeUnit unit, Scheduler.Worker worker) {
            super();
            this.downstream = downstream;
            this.timeout = timeout;
            this.unit = unit;
            this.worker = worker;
            this.timer = new SequentialDisposable();
            this.upstream = new AtomicReference<Disposable>();
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(upstream, d);
        }

        @Override
        public void onNext(T t) {
            // Items after termination are dropped. The increment also invalidates pending tasks:
            // after two items the index is 2, so a late task carrying 1 fails its compare-and-set.
            long idx = get();
            if (idx != Long.MAX_VALUE) {
                long next = idx + 1;
                // Items arrive one at a time, so a failed compare-and-set means a timeout or
                // terminal event took the index at that moment, and the item is dropped.
                if (compareAndSet(idx, next)) {

                    // Only the current task is cancelled, not the timer, so the timer can still
                    // take the next task. A task that runs anyway loses the compare-and-set.
                    timer.get().dispose();

                    downstream.onNext(t);

                    // Scheduled after onNext returns, so the window is counted from delivery of
                    // the item.
                    scheduleTimeout(next);
                }
            }
        }

        /**
         * Called with 0 before subscribing and with the new index after each item. The task fires
         * on the worker after timeout in unit.
         */
        public void scheduleTimeout(long nextIndex) {
            timer.replace(worker.schedule(new TimeoutTask(nextIndex, this), timeout, unit));
        }

        @Override
        public void onTimeout(long idx) {
            // Succeeds only if no item, error or completion arrived since this task was scheduled.
            if (compareAndSet(idx, Long.MAX_VALUE)) {
                // The source is disposed before the error goes downstream, so it sends nothing
                // further.
                DisposableHelper.dispose(upstream);

                downstream.onError(new TimeoutException(ExceptionHelper.timeoutMessage(timeout, unit)));
                // The worker is disposed last, after downstream already has the error, so no later
                // task runs on it.
                worker.dispose();
            }
        }

        @Override
        public void onError(Throwable t) {
            // Losing here means a timeout or another terminal event already ended the stream, so
            // the error goes to the plugin handler instead of downstream.
            if (getAndSet(Long.MAX_VALUE) != Long.MAX_VALUE) {
                // The pending task is cancelled so it cannot fire after the error.
                timer.dispose();

                downstream.onError(t);
                worker.dispose();
            } else {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void onComplete() {
            // A completion that loses the race is dropped and nothing else happens.
            if (getAndSet(Long.MAX_VALUE) != Long.MAX_VALUE) {
                // Disposing the whole timer makes any later replace dispose its task at once.
                timer.dispose();

                downstream.onComplete();
                worker.dispose();
            }
        }

        @Override
        public void dispose() {
            // Disposing the worker also cancels the pending timeout task.
            DisposableHelper.dispose(upstream);
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            // Reports only the state of the source subscription.
            return DisposableHelper.isDisposed(upstream.get());
        }
    }

    /**
     * The reference this object holds is the fallback's subscription, filled in by
     * FallbackObserver after a timeout. The source's subscription lives in upstream and the item
     * count in index.
     */
    public static final class TimeoutFallbackObserver<T> extends AtomicReference<Disposable>
    implements Observer<T>, Disposable, TimeoutSupport {

        public final Observer<? super T> downstream;
        public final long timeout;
        public final TimeUnit unit;
        public final Scheduler.Worker worker;

        /**
         * onTimeout sets this to null before subscribing the fallback.
         */
        public ObservableSource<? extends T> fallback;

        public final SequentialDisposable timer;
        /**
         * Follows the same rules as the long in TimeoutObserver: it goes up by 1 per item and
         * becomes Long.MAX_VALUE once the stream has ended.
         */
        public final AtomicLong index;
        public final AtomicReference<Disposable> upstream;

        public TimeoutFallbackObserver(Observer<? super T> downstream, long timeout, TimeUnit unit, Scheduler.Worker worker,
                ObservableSource<? extends T> fallback) {
            super();
            this.downstream = downstream;
            this.timeout = timeout;
            this.unit = unit;
            this.worker = worker;
            this.fallback = fallback;
            this.timer = new SequentialDisposable();
            this.index = new AtomicLong();
            this.upstream = new AtomicReference<Disposable>();
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(upstream, d);
        }

        @Override
        public void onNext(T t) {
            // The same index, timer and reschedule steps as in TimeoutObserver.onNext.
            long idx = index.get();
            if (idx != Long.MAX_VALUE) {
                long next = idx + 1;
                if (index.compareAndSet(idx, next)) {

                    timer.get().dispose();

                    downstream.onNext(t);

                    scheduleTimeout(next);
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // A source error after the switch loses here, because onTimeout already set
            // Long.MAX_VALUE. Errors from the fallback itself go through FallbackObserver.
            if (index.getAndSet(Long.MAX_VALUE) != Long.MAX_VALUE) {
                timer.dispose();

                downstream.onError(t);
                worker.dispose();
            } else {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (index.getAndSet(Long.MAX_VALUE) != Long.MAX_VALUE) {
                timer.dispose();

                downstream.onComplete();
                worker.dispose();
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(upstream);
            // Disposes the fallback's subscription held in this object, which FallbackObserver
            // filled in after a switch.
            DisposableHelper.dispose(this);
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            // Reads only the fallback slot, which dispose() marks disposed.
            return DisposableHelper.isDisposed(get());
        }

        public void scheduleTimeout(final long nextIndex) {
            timer.replace(worker.schedule(new TimeoutTask(nextIndex, this), timeout, unit));
        }

        @Override
        public void onTimeout(long idx) {
            // Example: the task for index 3 runs while index is still 3, so the switch happens.
            // Had a fourth item made it 4, this compare-and-set would fail.
            if (index.compareAndSet(idx, Long.MAX_VALUE)) {
                DisposableHelper.dispose(upstream);

                // switch to the fallback source once the timeout fires
                ObservableSource<? extends T> f = fallback;
                // The compare-and-set lets only one call reach here, so the fallback is subscribed
                // at most once.
                fallback = null;

                // FallbackObserver gets this object as its arbiter, so its subscription lands in
                // the reference that dispose and isDisposed read.
                f.subscribe(new FallbackObserver<T>(downstream, this));
                // Items from the fallback pass through with no further timeout.
                worker.dispose();
            }
        }
    }

    public interface TimeoutSupport {

        /**
         * index is the value the task was scheduled with.
         */
        void onTimeout(long index);
    }

    /**
     * Forwards every signal unchanged. Its subscription goes into the shared arbiter, so disposing
     * the timeout observer also reaches the fallback.
     */
    public static final class FallbackObserver<T> implements Observer<T> {
        public final Observer<? super T> downstream;
        public final AtomicReference<Disposable> upstream;

        public FallbackObserver(Observer<? super T> downstream, AtomicReference<Disposable> arbiter) {
            this.downstream = downstream;
            this.upstream = arbiter;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Stores the fallback's Disposable in the arbiter without disposing what was there
            // before.
            DisposableHelper.replace(upstream, d);
        }

        @Override
        public void onNext(T t) {
            // There are no index or timer checks here, because once the stream has switched, the
            // fallback alone feeds downstream.
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }

}
