/*
 * ViewModelProvider factory that builds only RouteInfoViewModel from the ticket service and data
 * source. Any other requested class throws IllegalArgumentException.
 */
package unnamed;

public class SimpleViewModelFactory implements ViewModelProvider.Factory {

    public final TicketService repository;
    public final DataSource preferences;

    public SimpleViewModelFactory(TicketService repository, DataSource preferences) {
        this.repository = repository;
        this.preferences = preferences;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(RouteInfoViewModel.class)) {
            return (T) new RouteInfoViewModel(repository, preferences);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    /**
     * The extras overload defers to the interface default, which ends up in create(Class) above.
     */
    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }
}
