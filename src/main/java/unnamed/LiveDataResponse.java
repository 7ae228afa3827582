/*
 * Turns a MutableLiveData into a LocalQueryCallback. provideMutableLiveData hands out the wrapped
 * instance, so query results arrive in it.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A local query's answer that goes straight into the given LiveData; a failure is logged.
 */
public class LiveDataResponse<T> implements LocalQueryCallback<T> {

    public final MutableLiveData<T> liveData;

    public LiveDataResponse(MutableLiveData<T> liveData) {
        this.liveData = liveData;
    }

    @Override
    public MutableLiveData<T> provideMutableLiveData() {
        return liveData;
    }

    @Override
    public void onError(Throwable throwable) {
        // String.valueOf turns a null message into the text "null", so the log call never receives
        // null.
        Logger.warn("LiveDataResponse", String.valueOf(throwable.getMessage()));
    }
}
