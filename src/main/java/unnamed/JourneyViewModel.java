package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Whether the device is online, asked afresh on each check.
 */
public class JourneyViewModel extends BaseViewModel {

    public final MutableLiveData<Boolean> internetState = new MutableLiveData<>();

    public JourneyViewModel(TicketService apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }

    public void checkInternet() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        internetState.setValue(network != null && network.isConnected());
    }

    public LiveData<Boolean> getInternetState() {
        return internetState;
    }
}
