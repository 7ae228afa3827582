/*
 * Static setters that give a StationsJobIntentService its three dependencies by writing its fields
 * directly. Each method takes the service instance and one value. All three must run before the
 * service's work reads those fields.
 */
package unnamed;

import com.velnefen.slovenskezeleznice.service.stations.StationsJobIntentService;

/**
 * Sets the three fields the stations job reads.
 */
public final class StationsJobServiceInjector {

    public static void injectStationsSource(StationsJobIntentService instance, StationsStorage stationsStorage) {
        instance.stationsStorage = stationsStorage;
    }

    /**
     * The StationsService goes into the field named stationsRepository.
     */
    public static void injectStationsApi(StationsJobIntentService instance, StationsService stationsService) {
        instance.stationsRepository = stationsService;
    }

    public static void injectAppState(StationsJobIntentService instance, AppState appState) {
        instance.appState = appState;
    }
}
