package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * The settings screen's view-model factory.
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

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(SettingsViewModel2.class)) {
            return (T) new SettingsViewModel2(apiService, dataSource, preferences);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
