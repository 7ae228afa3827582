package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates the settings screen's SettingsViewModel2.
 */
public class SettingsNavigator implements ViewModelProvider.Factory {

    public final ApiService2 apiService;
    public final DataSource dataSource;
    public final Dispatcher preferences;

    public SettingsNavigator(ApiService2 apiService, DataSource dataSource, Dispatcher preferences) {
        this.apiService = apiService;
        this.dataSource = dataSource;
        this.preferences = preferences;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(SettingsViewModel2.class)) {
            return (T) new SettingsViewModel2(apiService, dataSource, preferences);
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass);
    }
}
