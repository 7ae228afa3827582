/*
 * Implementers supply the LiveData a local query writes into, and they receive its failure through
 * onError instead of a value.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Receives a local query's result: the value goes into the provided LiveData, a failure to onError.
 */
public interface LocalQueryCallback<T> {

    MutableLiveData<T> provideMutableLiveData();

    void onError(Throwable throwable);
}
