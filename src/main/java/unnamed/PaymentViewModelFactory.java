/*
 * Builds the PaymentViewModel for a ViewModelProvider, handing it the ticket service and data
 * source given to the constructor.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class PaymentViewModelFactory implements ViewModelProvider.Factory {
    public final TicketService repository;
    public final DataSource dataSource;

    public PaymentViewModelFactory(TicketService repository, DataSource dataSource) {
        this.repository = repository;
        this.dataSource = dataSource;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom lets a request for PaymentViewModel or any of its supertypes get a new
        // PaymentViewModel; any other class throws.
        if (modelClass.isAssignableFrom(PaymentViewModel.class))
            return (T) new PaymentViewModel(repository, dataSource);
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
