package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Holds the four dependencies that are passed to any ViewModel it creates.
 */
public class TicketPricesViewModelFactory implements ViewModelProvider.Factory {

    @NonNull

    public final ApiService2  apiService;
    @NonNull

    public final DataSource dataSource;
    @NonNull

    public final Dispatcher dispatcher;
    @NonNull

   public final ReceiptRepository receiptRepository;
    /** The app state that the view model it creates gets. */
    public NavigationHelper appState;

    public TicketPricesViewModelFactory(@NonNull  ApiService2 apiService, @NonNull DataSource dataSource, @NonNull Dispatcher dispatcher, @NonNull ReceiptRepository receiptRepository ) {
        this.apiService = apiService;
        this.dataSource = dataSource;
        this.dispatcher = dispatcher;
        this.receiptRepository = receiptRepository;
    }


    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        if (modelClass.isAssignableFrom(TicketPricesViewModel.class)) {
            TicketPricesViewModel viewModel = new TicketPricesViewModel(apiService, dataSource, dispatcher, receiptRepository);
            viewModel.appState = appState;
            return (T) viewModel;
        }

        // Every class not matched above ends here with an exception rather than a null.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

}
