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

    // ---- The flat-rate purchase on a railway card ----

    /** The railway card the card screen picked; the flat-rate screens buy for it. */
    public long selectedCuid;
    /** The flat-rate search's route and the date it was last shown with. */
    public CustomEditRoute flatRateCustomEditRoute;
    public long flatRateSelectedDate;
    /** The period product picked from the card's products, shown by the flat-rate preview. */
    public TravelTicket selectedFlatRateProduct;

    public long getSelectedCuid() {
        return selectedCuid;
    }

    public void setSelectedCuid(long selectedCuid) {
        this.selectedCuid = selectedCuid;
    }

    public CustomEditRoute getFlatRateCustomEditRoute() {
        return flatRateCustomEditRoute;
    }

    public void setFlatRateCustomEditRoute(CustomEditRoute flatRateCustomEditRoute) {
        this.flatRateCustomEditRoute = flatRateCustomEditRoute;
    }

    public long getFlatRateSelectedDate() {
        return flatRateSelectedDate;
    }

    public void setFlatRateSelectedDate(long flatRateSelectedDate) {
        this.flatRateSelectedDate = flatRateSelectedDate;
    }

    public TravelTicket getSelectedFlatRateProduct() {
        return selectedFlatRateProduct;
    }

    public void setSelectedFlatRateProduct(TravelTicket selectedFlatRateProduct) {
        this.selectedFlatRateProduct = selectedFlatRateProduct;
    }

    // ---- end of the flat-rate purchase ----

    /**
     * A flag that any thread may publish.
     */
    public static class Flag extends MutableLiveData<Boolean> {
        public void publish(Boolean value) {
            postValue(value);
        }
    }
}
