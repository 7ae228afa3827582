package unnamed;

public final class ServiceModule implements Factory<AppStateViewModelFactory> {
    public static AppStateViewModelFactory provideService(Module instance, TicketService apiService, DataSource dataSource,
            SessionStore sessionStore, ResourceProvider resourceProvider, EventTracker eventTracker,
            PreferenceStore preferenceStore) {
        // Arguments pass straight to the module; its result goes through Preconditions.checkNotNull along with the
        // non-null message.
        return Preconditions.checkNotNull(instance.providePurchaseHolder(apiService, dataSource, sessionStore, resourceProvider, eventTracker, preferenceStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
