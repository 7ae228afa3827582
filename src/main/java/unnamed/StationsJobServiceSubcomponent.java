/*
 * Dagger subcomponent that injects StationsJobIntentService. Its Builder receives the instance
 * through the shared setActivity path.
 */
package unnamed;

import com.velnefen.slovenskezeleznice.service.stations.StationsJobIntentService;

import dagger.android.AndroidInjector;

public interface StationsJobServiceSubcomponent extends AndroidInjector<StationsJobIntentService> {

    abstract class Builder extends SubcomponentBuilder<StationsJobIntentService> {
        public abstract void setService(StationsJobIntentService service);

        /**
         * SubcomponentBuilder.seedInstance calls this method, and it forwards the service to
         * setService, so the service is seeded under either name.
         */
        @Override
        public void setActivity(StationsJobIntentService service) {
            setService(service);
        }
    }
}
