package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates the splash screen's StationsViewModel.
 */
public class SplashViewModelFactory implements ViewModelProvider.Factory {

    public final ApiService2 apiService;
    public final DataSource dataSource;
    public final Dispatcher preferences;

    public SplashViewModelFactory(ApiService2 apiService, DataSource dataSource, Dispatcher preferences) {
        this.apiService = apiService;
        this.dataSource = dataSource;
        this.preferences = preferences;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(StationsViewModel.class)) {
            return (T) new StationsViewModel(apiService, dataSource, preferences);
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass);
    }
}
