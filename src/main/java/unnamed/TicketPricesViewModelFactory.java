package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Holds the four dependencies that are passed to any ViewModel it creates.
 */
public class TicketPricesViewModelFactory implements ViewModelProvider.Factory {

    @NonNull

    public final ApiService2  appContext;
    @NonNull

    public final DataSource repository;
    @NonNull

    public final Dispatcher dispatcher;
    @NonNull

   public final ReceiptRepository coordinator;
    /** The app state that the view model it creates gets. */
    public NavigationHelper client;

    public TicketPricesViewModelFactory(@NonNull  ApiService2 appContext, @NonNull DataSource repository, @NonNull Dispatcher dispatcher, @NonNull ReceiptRepository coordinator ) {
        this.appContext = appContext;
        this.repository = repository;
        this.dispatcher = dispatcher;
        this.coordinator = coordinator;
    }


    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        if (modelClass.isAssignableFrom(TicketPricesViewModel.class)) {
            TicketPricesViewModel viewModel = new TicketPricesViewModel(appContext, repository, dispatcher, coordinator);
            viewModel.client = client;
            return (T) viewModel;
        }

        // Every class not matched above ends here with an exception rather than a null.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

}
