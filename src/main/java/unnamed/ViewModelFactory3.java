package unnamed;

import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.ViewModel;

/**
 * Can create only PaymentViewModel2. The same store and repository are handed to each instance.
 */
public class ViewModelFactory3 implements ViewModelProvider.Factory {

    public final TicketService store;

    public final DataSource repository;


    public ViewModelFactory3(TicketService store,
                             DataSource repository) {
        this.store = store;
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(final Class<T> modelClass) {
        // isAssignableFrom also matches supertypes, so asking for ViewModel itself returns a
        // PaymentViewModel2.
        if (modelClass.isAssignableFrom(PaymentViewModel2.class)) {
            return (T) new PaymentViewModel2(
                    store,
                    repository
            );
        }
        // Any class that is not a supertype of PaymentViewModel2 is rejected here.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

}
