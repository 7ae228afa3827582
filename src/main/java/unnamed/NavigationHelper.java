package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The app state shared by all screens and the jobs; one instance per process.
 */
public class NavigationHelper {

    public final Flag stationsLoaded = new Flag();

    /**
     * Published once the tickets job has stored the server's tickets.
     */
    public final Flag ticketsChanged = new Flag();

    public Flag getTicketsChanged() {
        return ticketsChanged;
    }

    public Flag getStationsLoaded() {
        return stationsLoaded;
    }

    /**
     * The station picked on the station search, or null after a cancel; the screen that opened
     * the search reads it when it shows again.
     */
    public StationEntry stationEntry;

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
