/*
 * Passes the six dependencies to AppModule.provideAppRepository and runs the result through
 * Preconditions2.checkNotNull with a message naming non-@Nullable @Provides methods.
 */
package unnamed;

public final class GcProviderFactory implements Factory<AppRepository> {
    public static AppRepository provide(AppModule module, TicketService apiService, DataSource dataSource, StationsRepository stationsRepository, SavedStateStore savedStateStore, AppState appState, Preferences preferences) {
        return Preconditions2.checkNotNull(module.provideAppRepository(apiService, dataSource, stationsRepository, savedStateStore, appState, preferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
