package unnamed;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveData;

/**
 * Adds read-only LiveData access and a setter on top of the base view model's services.
 */
public class CounterViewModel2 extends BaseViewModel {

    public final MutableLiveData<Integer> liveData = new MutableLiveData<>();

    public CounterViewModel2(TicketService service, DataSource repo) {
        super(service, repo);
    }

    public LiveData<Integer> getLiveData() {
        return liveData;
    }

    public void setCount(int value) {
        liveData.postValue(value);
    }
}
