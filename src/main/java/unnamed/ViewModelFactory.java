package unnamed;

import androidx.annotation.NonNull;

/**
 * Holds the four dependencies that are passed to any ViewModel it creates.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    @NonNull

    public final ApiService2  appContext;
    @NonNull

    public final DataSource repository;
    @NonNull

    public final Dispatcher dispatcher;
    @NonNull

   public final ReceiptRepository coordinator;

    public ViewModelFactory(@NonNull  ApiService2 appContext, @NonNull DataSource repository, @NonNull Dispatcher dispatcher, @NonNull ReceiptRepository coordinator ) {
        this.appContext = appContext;
        this.repository = repository;
        this.dispatcher = dispatcher;
        this.coordinator = coordinator;
    }


    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        if (modelClass.isAssignableFrom(TicketsViewModel.class)) {
            return (T) new TicketPricesViewModel(appContext, repository, dispatcher, coordinator);
        }

        // Every class not matched above ends here with an exception rather than a null.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

}
