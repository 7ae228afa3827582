/*
 * Builds RouteViewModel instances, handing each one the ticket service, data source and
 * connectivity store this factory holds.
 */
package unnamed;

public class RepositoryViewModelFactory implements ToolbarHost.RouteStateSource {
    public final TicketService apiService;
    public final DataSource dataSource;
    public final ConnectivityStore connectivityStore;

    public RepositoryViewModelFactory(TicketService apiService,
                                      DataSource dataSource,
                                      ConnectivityStore connectivityStore) {
        this.apiService = apiService;
        this.dataSource = dataSource;
        this.connectivityStore = connectivityStore;
    }


    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts RouteViewModel or any of its supertypes, including ViewModel
        // itself. Any other class, including a subclass of RouteViewModel, falls through to the
        // exception.
        if (modelClass.isAssignableFrom(RouteViewModel.class)) {
            @SuppressWarnings("unchecked")
            T viewModel = (T) new RouteViewModel(apiService, dataSource, connectivityStore);
            return viewModel;
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    /**
     * The extras variant goes through FactoryDefaults with this factory.
     */
    @Override
    public ViewModel createWithExtras(Class modelClass, CreationParams extras) {
        return FactoryDefaults.create(this, modelClass, extras);
    }
}
