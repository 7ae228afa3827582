package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class CounterViewModel extends BaseViewModel {

    /**
     * The public field and getCount() return the same object; getCount only narrows the type to
     * LiveData.
     */
    public final MutableLiveData<Integer> count = new MutableLiveData<>();

    public CounterViewModel(TicketService apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }

    // Get the current value as LiveData
    public LiveData<Integer> getCount() {
        return count;
    }

    // Sets the count
    public void setCount(int value) {
        count.postValue(value);
    }
}
