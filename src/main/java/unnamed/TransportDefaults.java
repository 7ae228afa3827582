package unnamed;

import android.content.Context;

/**
 * Each getter reads its source at call time, and nothing here is cached.
 */
public abstract class TransportDefaults {

    public static String packageNameOf(Context context) {
        return context.getPackageName();
    }

    public static int getSdkVersion() {
        return EventSchema.version;
    }

    public static StoreConfig getDefaultConfig() {
        return StoreConfig.DEFAULT;
    }

    public static String getEventsTag() {
        return "com.google.android.datatransport.events";
    }

}
