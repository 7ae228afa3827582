package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * ViewModel factory for TicketsViewModel.
 */
public class RouteViewModelFactory implements ViewModelProvider.Factory {

    public final TicketService repository;
    public final DataSource preferences;
    public final FavoritesRepository routeStore;
    public final Preferences priceRepository;

    public RouteViewModelFactory(TicketService repository, DataSource preferences, FavoritesRepository routeStore, Preferences priceRepository) {
        this.repository = repository;
        this.preferences = preferences;
        this.routeStore = routeStore;
        this.priceRepository = priceRepository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Accepts TicketsViewModel or any of its supertypes and passes it the server facade and the
        // local data. Any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(TicketsViewModel.class)) {
            return (T) new TicketsViewModel(repository, preferences);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
