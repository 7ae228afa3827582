package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Holds the four dependencies that are passed to any ViewModel it creates.
 */
public class TicketPricesViewModelFactory implements ViewModelProvider.Factory {

    @NonNull

    public final TicketService  appContext;
    @NonNull

    public final DataSource repository;
    @NonNull

    public final Preferences dispatcher;
    @NonNull

   public final ReceiptRepository coordinator;
    /** The app state that the view model it creates gets. */
    public AppState client;

    public TicketPricesViewModelFactory(@NonNull  TicketService appContext, @NonNull DataSource repository, @NonNull Preferences dispatcher, @NonNull ReceiptRepository coordinator ) {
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
