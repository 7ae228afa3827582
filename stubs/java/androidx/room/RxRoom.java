// Stand-in for androidx.room:room-rxjava2 (not served): the one member the DAOs call.
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public class RxRoom {

    /** Runs the query when subscribed and emits its result; a thrown exception becomes onError. */
    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.fromCallable(callable);
    }
}
