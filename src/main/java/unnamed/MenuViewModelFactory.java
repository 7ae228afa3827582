package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class MenuViewModelFactory implements ViewModelProvider.Factory {

    public final TicketService repository;

    public final DataSource preferences;

    public MenuViewModelFactory(TicketService repository, DataSource preferences) {
        this.repository = repository;
        this.preferences = preferences;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
       // Succeeds for MenuViewModel or any supertype of it, building a new MenuViewModel on every
       // call. Any other class throws.
       if (modelClass.isAssignableFrom(MenuViewModel.class)) {
            return (T) new MenuViewModel(repository, preferences);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

}
