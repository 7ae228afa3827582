/*
 * Holds the Disposable handed over when a Completable is subscribed, so unsubscribe can cancel it
 * later. Completion does nothing, and an error is only logged as a warning with its message.
 */
package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * An observer of a background task that keeps its subscription, so that the task can be let go of
 * with unsubscribe once it has run.
 */
public class BackgroundTaskObserver implements CompletableObserver {

    public Disposable disposable;

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // String.valueOf turns a null message into the text "null", so the logger never receives
        // null.
        Logger.warn("BackgroundTaskObserver", String.valueOf(e.getMessage()));
    }

    public void unsubscribe() {
        // Before onSubscribe has run, the field is null and unsubscribe does nothing.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
