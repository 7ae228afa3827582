package unnamed;

public final class ServiceModule implements kx<AppStateViewModelFactory> {
    public static AppStateViewModelFactory provideService(Module instance, ApiService2 apiService, DataSource dataSource,
            SessionStore sessionStore, ResourceProvider resourceProvider, EventTracker eventTracker,
            PreferenceStore preferenceStore) {
        // Arguments pass straight to the module; its result goes through cv0.b along with the
        // non-null message.
        return cv0.b(instance.providePurchaseHolder(apiService, dataSource, sessionStore, resourceProvider, eventTracker, preferenceStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
