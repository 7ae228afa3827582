package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates the splash screen's StationsViewModel, and, through the screens' factories that extend
 * it, any view model built from the API, the local data and the preferences.
 */
public class SplashViewModelFactory implements ViewModelProvider.Factory {

    public final TicketService apiService;
    public final DataSource dataSource;
    public final Preferences preferences;

    public SplashViewModelFactory(TicketService apiService, DataSource dataSource, Preferences preferences) {
        this.apiService = apiService;
        this.dataSource = dataSource;
        this.preferences = preferences;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            return modelClass.getConstructor(TicketService.class, DataSource.class, Preferences.class)
                    .newInstance(apiService, dataSource, preferences);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown view model " + modelClass, e);
        }
    }
}
