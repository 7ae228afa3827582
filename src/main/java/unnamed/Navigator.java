package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates the card screen's PhysicalCardViewModel.
 */
public class Navigator implements ViewModelProvider.Factory {

    public final TicketService apiService;
    public final DataSource dataSource;

    public Navigator(TicketService apiService, DataSource dataSource) {
        this.apiService = apiService;
        this.dataSource = dataSource;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(PhysicalCardViewModel.class)) {
            return (T) new PhysicalCardViewModel(apiService, dataSource);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
