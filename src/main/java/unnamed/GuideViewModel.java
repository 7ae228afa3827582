package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The guide: whether a user is logged in, and the stored flag that the guide has been shown.
 */
public class GuideViewModel extends BaseViewModel {

    public final Dispatcher preferences;
    public final MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();

    public GuideViewModel(ApiService2 apiService, DataSource dataSource, Dispatcher preferences) {
        super(apiService, dataSource);
        this.preferences = preferences;
    }

    public void load() {
        loggedIn.setValue(preferences.getObject("LOGGED_IN_USER", LoggedInUser.class) != null);
    }

    public LiveData<Boolean> getLoggedIn() {
        return loggedIn;
    }

    public void setGuideShown() {
        preferences.saveBoolean(StationsViewModel.GUIDE_SHOWN, true);
    }
}
