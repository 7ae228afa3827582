/*
 * Uses reflection to create any view model class that has a public constructor taking
 * TicketService, DataSource and Preferences in that order, so such a class needs no factory of its
 * own.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates any view model built from the API, the local data and the preferences: the splash
 * screen's, the station search's and the settings screen's.
 */
public class PreferencesViewModelFactory implements ViewModelProvider.Factory {

    public final TicketService apiService;
    public final DataSource dataSource;
    public final Preferences preferences;

    public PreferencesViewModelFactory(TicketService apiService, DataSource dataSource, Preferences preferences) {
        this.apiService = apiService;
        this.dataSource = dataSource;
        this.preferences = preferences;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // getConstructor finds only a public constructor with exactly these parameter types. A
            // missing constructor, an abstract class or a constructor that throws all end up as an
            // IllegalArgumentException that carries the cause.
            return modelClass.getConstructor(TicketService.class, DataSource.class, Preferences.class)
                    .newInstance(apiService, dataSource, preferences);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown view model " + modelClass, e);
        }
    }
}
