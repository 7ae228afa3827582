/*
 * View model behind the start and station screens. It calls the server to authenticate the device,
 * reads the guide flag from Preferences, and runs station queries against the DataSource. Results
 * reach the screen only through LiveData fields, each published with setValue, so every entry
 * point and callback must run on the main thread.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velnefen.slovenskezeleznice.util.CryptoUtil;

import java.util.List;

/**
 * The start of the app: registers the device with the server, which hands it the session key
 * and token, then decides whether the guide is shown. The station search reads the local station
 * list through it.
 */
public class StationsViewModel extends BaseViewModel {

    /**
     * Read with a default of false, so on a fresh install continueStartup publishes true.
     */
    public static final String GUIDE_SHOWN = "GUIDE_SHOWN";

    public final Preferences preferences;
    /**
     * Emitted only on success, and only after CryptoUtil.applyCredentials has run on the same
     * response.
     */
    public final MutableLiveData<DeviceAuthResponse> deviceResponse = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showGuide = new MutableLiveData<>();
    /**
     * Filled by the search query through the callback's provideMutableLiveData, not by this class.
     */
    public final MutableLiveData<List<StationEntry>> stations = new MutableLiveData<>();
    /**
     * Becomes true in init and false only in the search error callback; nothing here sets it back
     * on success.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public StationsViewModel(TicketService apiService, DataSource dataSource, Preferences preferences) {
        super(apiService, dataSource);
        this.preferences = preferences;
    }

    /**
     * The credentials are applied before the response is published, so the screen's next
     * requests already carry them.
     */
    public void registerDevice(String deviceId) {
        apiService.authenticateDevice(new BaseCallback<DeviceAuthResponse>() {
            @Override
            public void onSuccess(DeviceAuthResponse response) {
                CryptoUtil.applyCredentials(response);
                deviceResponse.setValue(response);
            }
        }, deviceId);
    }

    /**
     * The guide is shown until it has been seen once.
     */
    public void continueStartup() {
        // Example: the preference is absent, so getBoolean returns false and showGuide becomes
        // true. Once it is stored as true, showGuide becomes false.
        showGuide.setValue(!preferences.getBoolean(GUIDE_SHOWN, false));
    }

    public LiveData<DeviceAuthResponse> getDeviceResponse() {
        return deviceResponse;
    }

    public LiveData<Boolean> getShowGuide() {
        return showGuide;
    }

    /**
     * The shared status stream from BaseViewModel, so errors published by the base class reach the
     * screen here.
     */
    public LiveData<Resource> getStatus() {
        return getResourceData();
    }

    /**
     * The screen waits for its station list until a search fails.
     */
    public void init() {
        loading.setValue(true);
    }

    public LiveData<Boolean> getLoadingLiveData() {
        return loading;
    }

    /**
     * Every station but the one named by tag; it follows the station table.
     */
    public LiveData<List<StationEntry>> getStationsByTagLiveData(String tag) {
        // A new LiveData from the DataSource on every call, separate from the stations field, so
        // it must be observed apart from search results.
        return dataSource.getAllStationsFromDb(tag);
    }

    public LiveData<List<StationEntry>> getStationsLiveData() {
        return stations;
    }

    /**
     * Stations whose name contains text, leaving out the one named secondary (none when empty),
     * go to the stations list.
     */
    public void search(String text, String secondary) {
        // Every call pushes into the same stations LiveData, so a later search replaces what an
        // earlier one showed.
        dataSource.getFilteredStationsByNameSearch(new LocalQueryCallback<List<StationEntry>>() {
            @Override
            public MutableLiveData<List<StationEntry>> provideMutableLiveData() {
                return stations;
            }

            @Override
            public void onError(Throwable throwable) {
                // Failure only stops the loading state; the last published list stays in stations.
                loading.setValue(false);
            }
        }, text, secondary);
    }
}
