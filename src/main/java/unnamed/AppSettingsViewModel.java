/*
 * Backs the settings screen by exposing the saved language as a display name and the notifications
 * switch as LiveData, both read from Preferences. The language LiveData holds nothing until
 * updateLanguageName is called. getLanguage reads the stored code directly on every call. Changing
 * notifications writes through to Preferences inside a WriteScope.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velnefen.sz.slovenskezeleznice.R;

public class AppSettingsViewModel extends BaseViewModel {

    public final Preferences preferences;
    public final MutableLiveData<String> language = new MutableLiveData<String>();
    public final MutableLiveData<Boolean> notificationsEnabled = new MutableLiveData<Boolean>();

    public AppSettingsViewModel(TicketService apiService, DataSource dataSource, Preferences preferences) {
        super(apiService, dataSource);
        this.preferences = preferences;
        // Read once here, defaulting to false. setNotificationsEnabled saves the value but does
        // not update this LiveData.
        notificationsEnabled.setValue(preferences.getBoolean("NOTIFICATIONS", false));
    }

    public String getLanguage() {
        // Uses the same key and the same "sl" default as updateLanguageName, so the two must
        // change together.
        return preferences.getString("LANGUAGE", "sl");
    }

    public LiveData<String> getLanguageLiveData() {
        return language;
    }

    public void updateLanguageName() {
        // Only "sl" and "en" map to a name, and any other code publishes an empty string. Missing
        // means "sl".
        String lang = preferences.getString("LANGUAGE", "sl");
        String name = "";
        switch (lang) {
            case "sl":
                name = context.getResources().getString(R.string.language_si);
                break;
            case "en":
                name = context.getResources().getString(R.string.language_en);
                break;
        }
        // setValue must be called on the main thread, so updateLanguageName must run there.
        language.setValue(name);
    }

    public LiveData<Boolean> getNotificationsLiveData() {
        return notificationsEnabled;
    }

    public void setNotificationsEnabled(boolean enabled) {
        // begin and end must stay paired around the save. Nothing here catches an exception from
        // saveBoolean, so if it throws, end is never reached.
        WriteScope.begin();
        preferences.saveBoolean("NOTIFICATIONS", enabled);
        WriteScope.end();
    }
}
