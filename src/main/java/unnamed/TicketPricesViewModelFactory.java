/*
 * Factory for TicketPricesViewModel that passes the service, the data source, the preferences and
 * the receipt repository to the constructor, then sets appState on the new model. appState is a
 * public field rather than a constructor argument, so it must be assigned before create is called.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Holds the four dependencies that are passed to any ViewModel it creates.
 */
public class TicketPricesViewModelFactory implements ViewModelProvider.Factory {

    @NonNull

    public final TicketService  apiService;
    @NonNull

    public final DataSource dataSource;
    @NonNull

    public final Preferences dispatcher;
    @NonNull

   public final ReceiptRepository receiptRepository;
    /** The app state that the view model it creates gets. */
    public AppState appState;

    /**
     * appState is not set here; until a caller assigns it, create hands null to the view model.
     */
    public TicketPricesViewModelFactory(@NonNull  TicketService apiService, @NonNull DataSource dataSource, @NonNull Preferences dispatcher, @NonNull ReceiptRepository receiptRepository ) {
        this.apiService = apiService;
        this.dataSource = dataSource;
        this.dispatcher = dispatcher;
        this.receiptRepository = receiptRepository;
    }


    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // isAssignableFrom also matches supertypes such as ViewModel.class, which then receive a
        // TicketPricesViewModel.
        if (modelClass.isAssignableFrom(TicketPricesViewModel.class)) {
            TicketPricesViewModel viewModel = new TicketPricesViewModel(apiService, dataSource, dispatcher, receiptRepository);
            // Set after construction, so the view model's constructor cannot yet see appState.
            viewModel.appState = appState;
            return (T) viewModel;
        }

        // Every class not matched above ends here with an exception rather than a null.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

}
