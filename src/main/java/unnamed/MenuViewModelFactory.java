/*
 * Lets a ViewModelProvider build a MenuViewModel with the service and data source this factory was
 * given.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class MenuViewModelFactory implements ViewModelProvider.Factory {

    public final TicketService apiService;

    public final DataSource dataSource;

    public MenuViewModelFactory(TicketService apiService, DataSource dataSource) {
        this.apiService = apiService;
        this.dataSource = dataSource;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
       // Succeeds for MenuViewModel or any supertype of it, building a new MenuViewModel on every
       // call. Any other class throws.
       if (modelClass.isAssignableFrom(MenuViewModel.class)) {
            // The unchecked cast holds, because modelClass is MenuViewModel or one of its
            // supertypes.
            return (T) new MenuViewModel(apiService, dataSource);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

}
