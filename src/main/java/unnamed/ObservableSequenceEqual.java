/*
 * Compares two sources item by item and emits one Boolean. subscribeActual creates an
 * EqualCoordinator, gives it to downstream as the Disposable, and only then subscribes both
 * sources to their EqualObservers. Each EqualObserver stores its Disposable in the coordinator's
 * shared resources, buffers items into its own queue and calls drain on every signal. drain is the
 * single place where items are paired and compared and a result is emitted, and the work counter
 * lets only one thread run it at a time. Any terminal outcome disposes both sources and clears
 * both queues.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Emits exactly one Boolean. It is true when both sources emit the same number of items and every
 * pair passes comparer, and false at the first failing pair or length difference. An error from
 * either source or from comparer is forwarded instead.
 */
public final class ObservableSequenceEqual<T>
extends Observable<Boolean> {
    public final ObservableSource<? extends T> first;
    public final ObservableSource<? extends T> second;
    public final BiPredicate<? super T, ? super T> comparer;
    /**
     * Sizes each side's queue segments. The queues grow, so one side may buffer many items ahead
     * of the other.
     */
    public final int bufferSize;

    public ObservableSequenceEqual(
        ObservableSource<? extends T> first, 
        ObservableSource<? extends T> second,
        BiPredicate<? super T, ? super T> comparer, 
        int bufferSize
    ) {
        this.first = first;
        this.second = second;
        this.comparer = comparer;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(Observer<? super Boolean> observer) {
        EqualCoordinator<T> eqc = new EqualCoordinator<T>(observer, this.bufferSize, this.first, this.second, this.comparer);

        // Downstream gets the Disposable before the sources are subscribed, so it can dispose
        // before any item arrives.
        observer.onSubscribe(eqc);

        // The first source is subscribed before the second. A synchronous first source is buffered
        // in full before the second starts, and drain compares once the second supplies items.
        eqc.subscribe();
    }

    
    /**
     * The inherited AtomicInteger counts drain requests. Only the caller that raises it from 0
     * runs the loop; the others just add to it so the running loop goes round again.
     */
    public static final class EqualCoordinator<T>
    extends AtomicInteger 
    implements Disposable {

        public final Observer<? super Boolean> downstream;
        public final ObservableSource<? extends T> firstSource;
        public final ObservableSource<? extends T> secondSource;
        public final BiPredicate<? super T, ? super T> comparer;
        /**
         * Index 0 watches firstSource and index 1 watches secondSource, and the same indices pick
         * the slots in resources.
         */
        public final EqualObserver<T>[] subscribers;
        /**
         * Holds both sources' Disposables, so one dispose stops both.
         */
        public final ArrayCompositeDisposable resources;
    
        /**
         * value1 and value2 hold an item polled but not yet compared. It is kept across passes
         * while the other side has nothing yet, and only drain touches it.
         */
        public T value1;
    
        public T value2;
    
        /**
         * Volatile so that a dispose from another thread is seen by the drain loop at its next
         * check.
         */
        public volatile boolean cancelled;
    
        public EqualCoordinator(Observer<? super Boolean> downstream, int bufferSize, ObservableSource<? extends T> firstSource,
                ObservableSource<? extends T> secondSource,
                BiPredicate<? super T, ? super T> comparer) {
            this.downstream = downstream;
            this.firstSource = firstSource;
            this.secondSource = secondSource;
            this.comparer = comparer;
            @SuppressWarnings("unchecked")
            EqualObserver<T>[] as = new EqualObserver[2];
            this.subscribers = as;
            as[0] = new EqualObserver<T>(this, 0, bufferSize);
            as[1] = new EqualObserver<T>(this, 1, bufferSize);
            this.resources = new ArrayCompositeDisposable(2);
        }
    
        @Override
        public void dispose() {
            // Once cancelled is set, a further call does nothing.
            if (!cancelled) {
                cancelled = true;
    
                this.resources.dispose();
    
                // Queues are cleared here only when no drain is running. A running drain sees
                // cancelled and clears them itself.
                if (getAndIncrement() == 0) {
                    // The increment is never undone, so any later drain call returns at once and
                    // the cleared queues stay untouched.
                    EqualObserver<T>[] as = subscribers;
                    as[0].queue.clear();
                    as[1].queue.clear();
                }
            }
        }
    
        @Override
        public boolean isDisposed() {
            return cancelled;
        }
    
        /**
         * Called from inside drain to stop consuming, dispose both sources and drop buffered
         * items before a terminal signal.
         */
        public void cancel(SpscLinkedArrayQueue<T> s1, SpscLinkedArrayQueue<T> s2) {
            // Unlike dispose, this leaves the work counter alone, because its caller is drain,
            // which already owns the counter.
            cancelled = true;
            this.resources.dispose();
    
            s1.clear();
            s2.clear();
        }
    
        /**
         * Each pass checks cancellation, errors and completion, then compares pairs until one side
         * runs dry. missed then decides whether another pass runs.
         */
        public void drain() {
            if (getAndIncrement() != 0) {
                return;
            }
    
            // Starts at 1 to account for the increment this call made.
            int missed = 1;
            EqualObserver<T>[] as = subscribers;
            EqualObserver<T> s1 = as[0];
            SpscLinkedArrayQueue<T> q1 = s1.queue;
            EqualObserver<T> s2 = as[1];
            SpscLinkedArrayQueue<T> q2 = s2.queue;
    
            for (;;) {
    
                for (;;) {
                    // The queues are cleared here because dispose skips that while this drain owns
                    // the counter.
                    if (cancelled) {
                        q1.clear();
                        q2.clear();
                        return;
                    }
    
                    // done is read before polling. If done was true and the queue then polls
                    // empty, no more items can come. Reading it after polling could miss an item
                    // offered just before completion.
                    boolean d1 = s1.done;
    
                    // The first source's error is checked before the second's, so when both
                    // failed, the first source's error is delivered.
                    if (d1) {
                        Throwable e = s1.error;
                        if (e != null) {
                            cancel(q1, q2);
    
                            downstream.onError(e);
                            return;
                        }
                    }
    
                    boolean d2 = s2.done;
                    if (d2) {
                        Throwable e = s2.error;
                        if (e != null) {
                            cancel(q1, q2);
    
                            downstream.onError(e);
                            return;
                        }
                    }
    
                    if (value1 == null) {
                        value1 = q1.poll();
                    }
                    boolean e1 = value1 == null;
    
                    // Example: the first source has emitted A and the second nothing. value1 holds
                    // A, value2 stays null, e2 is true, and the pass breaks with A kept.
                    if (value2 == null) {
                        value2 = q2.poll();
                    }
                    boolean e2 = value2 == null;
    
                    // Both sides finished with nothing left, so the sequences are equal.
                    if (d1 && d2 && e1 && e2) {
                        downstream.onNext(true);
                        downstream.onComplete();
                        return;
                    }
                    // Both sides finished but only one still has an item, so the lengths differ.
                    // If only one side is done and empty, the result waits for the other to
                    // finish.
                    if ((d1 && d2) && (e1 != e2)) {
                        // Example: first emits 1, 2 and completes, second emits 1 and completes.
                        // After 1 equals 1, value1 holds 2 and value2 is empty with both done, so
                        // false is emitted.
                        cancel(q1, q2);
    
                        downstream.onNext(false);
                        downstream.onComplete();
                        return;
                    }
    
                    // A comparison needs one item from each side. Otherwise the pass ends and the
                    // next signal resumes it.
                    if (!e1 && !e2) {
                        boolean c;
    
                        try {
                            c = comparer.test(value1, value2);
                        } catch (Throwable ex) {
                            // Comparer errors that throwIfFatal lets through end the sequence with
                            // onError.
                            Exceptions.throwIfFatal(ex);
                            cancel(q1, q2);
    
                            downstream.onError(ex);
                            return;
                        }
    
                        // The first mismatching pair decides the result, and later items are never
                        // compared.
                        if (!c) {
                            cancel(q1, q2);
    
                            downstream.onNext(false);
                            downstream.onComplete();
                            return;
                        }
    
                        // Clearing both slots makes the next iteration poll a fresh pair.
                        value1 = null;
                        value2 = null;
                    } else {
                        break;
                    }
                }
    
                // Subtracts the requests handled in this pass. A non-zero result means signals
                // arrived meanwhile, so another pass runs.
                missed = addAndGet(-missed);
                // Example: drain is entered with count 1, and two onNext calls arrive meanwhile
                // and raise it to 3. addAndGet(-1) returns 2, so the loop runs again, then
                // subtracts 2 and reaches 0.
                if (missed == 0) {
                    break;
                }
            }
        }
    
        /**
         * Stores each source's Disposable by index, so dispose reaches both sources.
         */
        public boolean setSubscription(Disposable s, int index) {
            // index is 0 or 1 and comes from the EqualObserver, so each source has its own slot.
            return this.resources.replace(index, s);
        }
    
        public void subscribe() {
            EqualObserver<T>[] as = subscribers;
            firstSource.subscribe(as[0]);
            secondSource.subscribe(as[1]);
        }
    }

    /**
     * Buffers one source into its own SPSC queue. The source thread is the only producer and drain
     * is the only consumer.
     */
    public static final class EqualObserver<T> 
    implements Observer<T> {
        public final EqualCoordinator<T> parent;
        public final int index;
        public final SpscLinkedArrayQueue<T> queue;
        public volatile boolean done;
        public Throwable error;
        
        public EqualObserver(EqualCoordinator<T> parent, int index, int bufferSize) {
            this.parent = parent;
            this.index = index;
            this.queue = new SpscLinkedArrayQueue<T>(bufferSize);
        }

        @Override
        public void onComplete() {
            // done is set before drain so the loop sees completion, and items offered earlier are
            // still in the queue.
            done = true;
            parent.drain();
        }

        @Override
        public void onError(Throwable e) {
            // error is written before the volatile done, so a drain that sees done also sees
            // error.
            error = e;
            done = true;
            parent.drain();
        }

        @Override
        public void onNext(T t) {
            // Every signal triggers a drain attempt.
            queue.offer(t);
            parent.drain();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The observer does not keep the Disposable itself, and it is disposed only through
            // the coordinator's resources.
            parent.setSubscription(d, index);
        }

    }
    
}
