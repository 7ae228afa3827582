package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The answers page's one question: is the device online.
 */
public class JourneyViewModel extends BaseViewModel {

    public final MutableLiveData<Boolean> internetState = new MutableLiveData<>();

    public JourneyViewModel(ApiService2 apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }

    public void checkInternet() {
        internetState.setValue(NetworkUtils.isConnected(context));
    }

    public LiveData<Boolean> getInternetState() {
        return internetState;
    }
}
