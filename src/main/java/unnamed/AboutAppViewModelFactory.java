/*
 * Builds the about screen's view model from the ticket service and data source stored at
 * construction, through AboutViewModelFactory.newInstance.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * The about-the-app screen's view-model factory.
 */
public class AboutAppViewModelFactory implements ViewModelProvider.Factory {

    public final TicketService apiService;
    public final DataSource dataSource;

    public AboutAppViewModelFactory(TicketService apiService, DataSource dataSource) {
        this.apiService = apiService;
        this.dataSource = dataSource;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // True for AboutViewModel or any supertype of it, such as ViewModel itself; every other
        // class throws.
        if (modelClass.isAssignableFrom(AboutViewModel.class)) {
            return (T) AboutViewModelFactory.newInstance(apiService, dataSource);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
