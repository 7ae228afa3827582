package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates any view model built from the API, the local data and the preferences: the splash
 * screen's, the station search's and the settings screen's.
 */
public class PreferencesViewModelFactory implements ViewModelProvider.Factory {

    public final ApiService2 apiService;
    public final DataSource dataSource;
    public final Dispatcher preferences;

    public PreferencesViewModelFactory(ApiService2 apiService, DataSource dataSource, Dispatcher preferences) {
        this.apiService = apiService;
        this.dataSource = dataSource;
        this.preferences = preferences;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            return modelClass.getConstructor(ApiService2.class, DataSource.class, Dispatcher.class)
                    .newInstance(apiService, dataSource, preferences);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown view model " + modelClass, e);
        }
    }
}
