/*
 * Factory that supplies EventStoreModule's default store config and fails with a message if that
 * provider ever returns null. Every caller shares one factory instance, which the JVM creates on
 * first access to InstanceHolder.
 */
package unnamed;

public final class EventStoreModule_StoreConfigFactory implements Factory<EventStoreConfig> {
    @Override
    public EventStoreConfig get() {
        // Calls the module on every get, so no config is cached in the factory.
        return storeConfig();
    }

    public static EventStoreModule_StoreConfigFactory create() {
        return InstanceHolder.getInstance();
    }

    public static EventStoreConfig storeConfig() {
        return Preconditions.checkNotNull(EventStoreModule.storeConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static final class InstanceHolder {
        /**
         * Single shared instance; getInstance() always returns this same object.
         */
        public static final EventStoreModule_StoreConfigFactory INSTANCE = new EventStoreModule_StoreConfigFactory();

        public static EventStoreModule_StoreConfigFactory getInstance() {
            return INSTANCE;
        }
    }
}
