/*
 * Factory that creates TicketDetailViewModel and rejects every other class.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class TicketDetailViewModelFactory implements ViewModelProvider.Factory {

    public final TicketService apiService;
    public final DataSource dataSource;

    public TicketDetailViewModelFactory(TicketService apiService, DataSource dataSource) {
        this.apiService = apiService;
        this.dataSource = dataSource;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes, so asking for ViewModel.class still yields a
        // TicketDetailViewModel.
        if (modelClass.isAssignableFrom(TicketDetailViewModel.class)) {
            return (T) new TicketDetailViewModel(apiService, dataSource);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
