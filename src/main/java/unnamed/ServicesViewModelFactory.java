/*
 * ViewModelProvider factory that builds only SettingsViewModel, passing it the four dependencies
 * it holds. Any other requested class throws IllegalArgumentException.
 */
package unnamed;

public class ServicesViewModelFactory implements ViewModelProvider.Factory {

    public final TicketService repository;
    public final DataSource preferences;
    public final DataMapper ticketStore;
    public final ConnectivityStore analytics;

    public ServicesViewModelFactory(TicketService repository, DataSource preferences, DataMapper ticketStore, ConnectivityStore analytics) {
        this.repository = repository;
        this.preferences = preferences;
        this.ticketStore = ticketStore;
        this.analytics = analytics;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype of SettingsViewModel, such as ViewModel
        // itself.
        if (modelClass.isAssignableFrom(SettingsViewModel.class)) {
            return (T) new SettingsViewModel(repository, preferences, ticketStore, analytics);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    /**
     * The extras overload defers to the interface default, which in the lifecycle library ignores
     * the extras and calls create(Class).
     */
    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }
}
