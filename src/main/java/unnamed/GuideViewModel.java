/*
 * Publishes as LiveData whether the user counts as logged in, and records in Preferences that the
 * guide has been shown.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velnefen.slovenskezeleznice.util.CryptoUtil;

/**
 * The guide: whether the user is signed in, and the stored flag that the guide has been shown. The
 * app's only sign-in is the splash's device registration, so a device holding its token counts as
 * logged in.
 */
public class GuideViewModel extends BaseViewModel {

    public final Preferences preferences;
    public final MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();

    public GuideViewModel(TicketService apiService, DataSource dataSource, Preferences preferences) {
        super(apiService, dataSource);
        this.preferences = preferences;
    }

    public void load() {
        // Evaluated only when load runs, so the value does not follow later token changes.
        // LiveData's setValue must be called on the main thread.
        loggedIn.setValue(CryptoUtil.getToken() != null);
    }

    public LiveData<Boolean> getLoggedIn() {
        return loggedIn;
    }

    public void setGuideShown() {
        // The key is the one StationsViewModel defines, so both view models read and write the
        // same flag.
        preferences.saveBoolean(StationsViewModel.GUIDE_SHOWN, true);
    }
}
