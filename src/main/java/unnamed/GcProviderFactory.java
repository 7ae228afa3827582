package unnamed;

public final class GcProviderFactory implements Factory<AppRepository> {
    public static AppRepository provide(AppModule module, TicketService apiService2, DataSource dataSource, StationsRepository stationsRepository, SavedStateStore savedStateStore, AppState navigationHelper, Preferences dispatcher) {
        // The module's result passes through Preconditions2.checkNotNull with this message.
        // Arguments are forwarded in the order received.
        return Preconditions2.checkNotNull(module.provideAppRepository(apiService2, dataSource, stationsRepository, savedStateStore, navigationHelper, dispatcher), "Cannot return null from a non-@Nullable @Provides method");
    }
}
