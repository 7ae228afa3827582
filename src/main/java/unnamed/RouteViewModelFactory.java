package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * ViewModel factory for TicketsViewModel.
 */
public class RouteViewModelFactory implements ViewModelProvider.Factory {

    public final TicketService apiService;
    public final DataSource dataSource;
    public final FavoritesRepository favoritesRepository;
    public final Preferences preferences;

    public RouteViewModelFactory(TicketService apiService, DataSource dataSource, FavoritesRepository favoritesRepository, Preferences preferences) {
        this.apiService = apiService;
        this.dataSource = dataSource;
        this.favoritesRepository = favoritesRepository;
        this.preferences = preferences;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Accepts TicketsViewModel or any of its supertypes and passes it the server facade and the
        // local data. Any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(TicketsViewModel.class)) {
            return (T) new TicketsViewModel(apiService, dataSource);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
