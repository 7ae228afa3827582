/*
 * Reduces a stream to one Boolean. subscribeActual wraps the downstream in AnyObserver, which
 * tests each item with the predicate and stops the upstream at the first match. The observer
 * passes itself downstream as the Disposable, so disposing it disposes the upstream. The done flag
 * lets only one value and one terminal signal reach downstream.
 */
package unnamed;

/**
 * Emits true as soon as an item matches the predicate, false if the source completes without a match.
 */
public final class ObservableAny<T> extends AbstractObservableWithUpstream<T, Boolean> {
    public final Predicate<? super T> predicate;

    public ObservableAny(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super Boolean> t) {
        // A new AnyObserver is made per subscriber, so done and upstream are never shared between
        // subscriptions.
        this.source.subscribe(new AnyObserver<>(t, this.predicate));
    }

    public static final class AnyObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super Boolean> downstream;
        public final Predicate<? super T> predicate;
        public Disposable upstream;
        /**
         * Set once a result or error has been sent. Every later signal is then ignored or
         * redirected.
         */
        public boolean done;

        public AnyObserver(Observer<? super Boolean> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        public void onSubscribe(Disposable d) {
            // Rejects a second subscription, so only one upstream is ever held.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        public void onNext(T t) {
            // Items that arrive after done is set, whether by a match or by an error, are dropped
            // without being tested.
            if (!this.done) {
                boolean b;
                try {
                    b = this.predicate.test(t);
                } catch (Throwable e) {
                    // Fatal errors are rethrown. Otherwise the upstream is disposed before the
                    // error goes downstream, because it will send nothing further.
                    Exceptions.throwIfFatal(e);
                    this.upstream.dispose();
                    // onError sets done, so no match or completion can follow this error.
                    this.onError(e);
                    return;
                }

                // The first match ends the stream: upstream is disposed, then true is emitted and
                // completed. Later items are ignored.
                if (b) {
                    // Example: items 1, 4, 7 with the predicate x > 3. The item 1 fails, 4 sets
                    // done here and true goes out, and a 7 that still arrives is dropped.
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onNext(true);
                    this.downstream.onComplete();
                }
            }
        }

        public void onError(Throwable e) {
            if (this.done) {
                // Downstream has already terminated, so a late error goes to the global handler.
                RxJavaPlugins.onError(e);
            } else {
                this.done = true;
                this.downstream.onError(e);
            }
        }

        public void onComplete() {
            if (!this.done) {
                this.done = true;
                // Completing without any match, including an empty source, emits false.
                this.downstream.onNext(false);
                this.downstream.onComplete();
            }
        }

        /**
         * Disposal goes straight to the upstream, which must already be set by onSubscribe.
         */
        public void dispose() {
            this.upstream.dispose();
        }

        public boolean isDisposed() {
            // Like dispose, this depends on the upstream that onSubscribe set.
            return this.upstream.isDisposed();
        }
    }
}
