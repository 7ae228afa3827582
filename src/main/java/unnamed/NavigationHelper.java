package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The app state shared by all screens and the jobs; one instance per process.
 */
public class NavigationHelper {

    public final Flag stationsLoaded = new Flag();

    public Flag getStationsLoaded() {
        return stationsLoaded;
    }

    /**
     * A flag that any thread may publish.
     */
    public static class Flag extends MutableLiveData<Boolean> {
        public void publish(Boolean value) {
            postValue(value);
        }
    }
}
