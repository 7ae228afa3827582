/*
 * Factory that builds support view models from the service and data source it holds.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * The support menu's view-model factory.
 */
public class SupportViewModelFactory implements ViewModelProvider.Factory {

    public final TicketService apiService;
    public final DataSource dataSource;

    public SupportViewModelFactory(TicketService apiService, DataSource dataSource) {
        this.apiService = apiService;
        this.dataSource = dataSource;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Whatever class is asked for, a new SupportViewModel is returned; the unchecked cast
        // holds only when the caller asks for that class or one of its supertypes.
        return (T) new SupportViewModel(apiService, dataSource);
    }
}
