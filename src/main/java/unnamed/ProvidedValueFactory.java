/*
 * Gets the view-model factory from Module for the given service, data source and connectivity
 * store, and fails with the stated message if the module returns null.
 */
package unnamed;

public final class ProvidedValueFactory
{
    public static RepositoryViewModelFactory provideValue(final Module module, final TicketService apiService, final DataSource dataSource, final ConnectivityStore connectivityStore) {
        return Preconditions2.checkNotNull(module.provideViewModelFactory(apiService, dataSource, connectivityStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
