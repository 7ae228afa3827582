/*
 * Pairs each item with the time gap before it. subscribeActual wraps downstream in
 * TimeIntervalObserver, which reads the scheduler time at subscription and on each item. Each
 * reading replaces lastTime, and the difference is sent in a Timed. Terminal signals and disposal
 * pass straight through.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Wraps each item in Timed with the time since the previous item, measured by scheduler.now(unit).
 * For the first item the time is measured since subscription.
 */
public final class ObservableTimeInterval<T> 
extends AbstractObservableWithUpstream<T, Timed<T>> {
    public final TimeUnit unit;
    public final Scheduler scheduler;
    
    public ObservableTimeInterval(ObservableSource<T> source, TimeUnit unit, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
        this.unit = unit;
    }

    @Override
    public void subscribeActual(Observer<? super Timed<T>> observer) {
        this.source.subscribe(new TimeIntervalObserver<T>(observer, unit, scheduler));
    }

    public static final class TimeIntervalObserver<T> 
    implements Observer<T>, Disposable {
        
        public final Observer<? super Timed<T>> downstream;
        public final Scheduler scheduler;
        public final TimeUnit unit;
        public Disposable upstream;
        /**
         * Time of the previous item, or of subscription before the first item, in unit as read
         * from scheduler.now.
         */
        public long lastTime;
        
        public TimeIntervalObserver(Observer<? super Timed<T>> observer, TimeUnit unit, Scheduler scheduler) {
            this.downstream = observer;
            this.scheduler = scheduler;
            this.unit = unit;
        }

        @Override
        public void dispose() {
            // dispose and isDisposed use the upstream set in onSubscribe, so onSubscribe must have
            // run first.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            // Completion and errors are forwarded without a Timed wrapper and without reading the
            // time.
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onNext(T value) {
            // Read once per item, so the stored time and the delta use the same instant.
            long now = scheduler.now(unit);
            long last = this.lastTime;
            this.lastTime = now;
            // For example, items at 130 and 175 give a delta of 45 in unit.
            long delta = now - last;
            downstream.onNext(new Timed<T>(value, delta, unit));
        }

        @Override
        public void onSubscribe(Disposable upstream) {
               if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;

               // The start time is taken at subscription. If subscribed at 100 and the first item
               // comes at 130, the first delta is 30.
               this.lastTime = scheduler.now(unit);
                
                downstream.onSubscribe(this);
            }
        }

    }

    
}
