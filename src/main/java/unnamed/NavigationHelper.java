package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The app state shared by all screens and the jobs; one instance per process.
 */
public class NavigationHelper {

    public final Flag stationsLoaded = new Flag();
    public StationEntry stationEntry;

    public Flag getStationsLoaded() {
        return stationsLoaded;
    }

    /** The station picked in the station search; null when the search was left without one. */
    public StationEntry getStationEntry() {
        return stationEntry;
    }

    public void setStationEntry(StationEntry stationEntry) {
        this.stationEntry = stationEntry;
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
