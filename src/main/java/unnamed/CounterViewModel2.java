package unnamed;

import androidx.lifecycle.LiveData;

/**
 * Adds read-only LiveData access and a setter on top of the base view model's services.
 */
public class CounterViewModel2 extends BaseViewModel {

    public final ji0<Integer> liveData = new ji0<>();

    public CounterViewModel2(ApiService2 service, DataSource repo) {
        super(service, repo);
    }

    public LiveData<Integer> getLiveData() {
        return liveData;
    }

    public void setCount(int value) {
        liveData.j(value);
    }
}
