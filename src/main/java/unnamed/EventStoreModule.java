/*
 * Static providers for the event store: the app's package name, the SchemaManager version, the
 * default store config and a fixed database name.
 */
package unnamed;

import android.content.Context;

/**
 * Each getter reads its source at call time, and nothing here is cached.
 */
public abstract class EventStoreModule {

    public static String packageName(Context context) {
        return context.getPackageName();
    }

    public static int schemaVersion() {
        return SchemaManager.version;
    }

    public static EventStoreConfig storeConfig() {
        return EventStoreConfig.DEFAULT;
    }

    public static String dbName() {
        // A fixed string, identical on every call and for every caller.
        return "com.google.android.datatransport.events";
    }

}
