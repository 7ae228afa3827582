/*
 * One mutable holder for the purchase flow, shared by screens and background jobs. Screens write
 * the chosen route, products, card and receipt through the setters and read them back on later
 * screens. The two Flags carry events between threads through LiveData posting. resetRouteData
 * clears the search results between purchases. The plain fields are public and have no locking.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * The app state shared by all screens and the jobs; one instance per process.
 */
public class AppState {

    /**
     * A Flag holds no value until the first publish, so observers receive nothing before then.
     */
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

    /** The purchase in progress: the timetable's route, the search results, the chosen route and the receipt. */
    public CustomEditRoute customEditRoute;
    /**
     * Starts empty rather than null, but setFavoriteRouteList and direct assignment can replace
     * it.
     */
    public List<FavoriteRoute> favoriteRouteList = new ArrayList<>();
    /**
     * Holds 0 until set, and nothing here derives this value or the one below.
     */
    public long flatRateSelectedDate;
    public long currentTimeExtraFiveMin;
    /**
     * These four fields are cleared by resetRouteData, and the fields after them are not.
     */
    public List<Route> routeList;
    public Route route;
    public List<TravelTicket> turistVikendRouteList;
    public TravelTicket turistVikendRoute;
    public NewReceiptData receiptData;
    public TermTicketRoute termTicketRoute;
    /**
     * Holds 0 until setSelectedCuid is called.
     */
    public long selectedCuid;
    public TravelTicket selectedFlatRateProduct;
    public TravelTicket selectedCityProduct;

    public long getSelectedCuid() {
        return selectedCuid;
    }

    public TravelTicket getSelectedFlatRateProduct() {
        return selectedFlatRateProduct;
    }

    public TravelTicket getSelectedCityProduct() {
        return selectedCityProduct;
    }

    /** The card's city monthly product, shown by the city-ticket preview. */
    public void setSelectedCityProduct(TravelTicket selectedCityProduct) {
        this.selectedCityProduct = selectedCityProduct;
    }

    public CustomEditRoute getCustomEditRoute() {
        return customEditRoute;
    }

    public void setCustomEditRoute(CustomEditRoute customEditRoute) {
        this.customEditRoute = customEditRoute;
    }

    public List<FavoriteRoute> getFavoriteRouteList() {
        // Returns the live list, so changes made through it change the shared state.
        return favoriteRouteList;
    }

    public void setFavoriteRouteList(List<FavoriteRoute> favoriteRouteList) {
        // The list is copied, so later changes to the caller's list do not show here. A null
        // argument throws NullPointerException.
        this.favoriteRouteList = new ArrayList<>(favoriteRouteList);
    }

    public long getFlatRateSelectedDate() {
        return flatRateSelectedDate;
    }

    public void setFlatRateSelectedDate(long flatRateSelectedDate) {
        this.flatRateSelectedDate = flatRateSelectedDate;
    }

    public long getCurrentTimeExtraFiveMin() {
        return currentTimeExtraFiveMin;
    }

    public void setCurrentTimeExtraFiveMin(long currentTimeExtraFiveMin) {
        this.currentTimeExtraFiveMin = currentTimeExtraFiveMin;
    }

    /**
     * A new search or purchase starts: the results and the chosen route of the last one go. The
     * receipt stays: the city and excursion tickets store theirs before they reset.
     */
    public void resetRouteData() {
        routeList = null;
        route = null;
        turistVikendRouteList = null;
        turistVikendRoute = null;
    }

    public List<Route> getRouteList() {
        return routeList;
    }

    public void setRouteList(List<Route> routeList) {
        this.routeList = routeList;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public List<TravelTicket> getTuristVikendRouteList() {
        return turistVikendRouteList;
    }

    public void setTuristVikendRouteList(List<TravelTicket> turistVikendRouteList) {
        this.turistVikendRouteList = turistVikendRouteList;
    }

    public TravelTicket getTuristVikendRoute() {
        return turistVikendRoute;
    }

    public void setTuristVikendRoute(TravelTicket turistVikendRoute) {
        this.turistVikendRoute = turistVikendRoute;
    }

    public NewReceiptData getReceiptData() {
        return receiptData;
    }

    public void setReceiptData(NewReceiptData receiptData) {
        this.receiptData = receiptData;
    }

    /** The city or excursion tickets' date and tab. */
    public RouteTermTickets customEditRouteTermTickets;

    public RouteTermTickets getCustomEditRouteTermTickets() {
        return customEditRouteTermTickets;
    }

    public void setCustomEditRouteTermTickets(RouteTermTickets customEditRouteTermTickets) {
        this.customEditRouteTermTickets = customEditRouteTermTickets;
    }

    public TermTicketRoute getTermTicketRoute() {
        return termTicketRoute;
    }

    public void setTermTicketRoute(TermTicketRoute termTicketRoute) {
        this.termTicketRoute = termTicketRoute;
    }

    // ---- The flat-rate purchase on a railway card ----

    /** The flat-rate search's route. */
    public CustomEditRoute flatRateCustomEditRoute;

    /** The railway card the card screen picked; the flat-rate screens buy for it. */
    public void setSelectedCuid(long selectedCuid) {
        this.selectedCuid = selectedCuid;
    }

    public CustomEditRoute getFlatRateCustomEditRoute() {
        return flatRateCustomEditRoute;
    }

    public void setFlatRateCustomEditRoute(CustomEditRoute flatRateCustomEditRoute) {
        this.flatRateCustomEditRoute = flatRateCustomEditRoute;
    }

    /** The period product picked from the card's products, shown by the flat-rate preview. */
    public void setSelectedFlatRateProduct(TravelTicket selectedFlatRateProduct) {
        this.selectedFlatRateProduct = selectedFlatRateProduct;
    }

    // ---- end of the flat-rate purchase ----

    /**
     * A flag that any thread may publish.
     */
    public static class Flag extends MutableLiveData<Boolean> {
        /**
         * postValue may be called from any thread and is delivered later on the main thread. If
         * several values are posted before delivery, observers receive only the last one.
         */
        public void publish(Boolean value) {
            postValue(value);
        }
    }
}
