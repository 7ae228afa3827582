/*
 * Prepares transfer journeys for display and orders tickets for them. splitRoutesAtTransfers cuts
 * one route into segments at its transfer stations and publishes the list through routesLiveData.
 * requestTickets and requestTicketsFor turn counts into ticket requests and pass them to
 * submitRequest. submitRequest sends one receipt request through the repository with a
 * ReceiptCallback. On success that callback writes the receipt data into dataStore and sets
 * successState, reaching both through the static accessors.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TransferRouteViewModel extends BaseViewModel {
    public final ReceiptRepository repository;

    /**
     * Read by ReceiptCallback through getDataStore, which stores the receipt data of a successful
     * reply here.
     */
    public AppState dataStore;

    /**
     * Set to true by ReceiptCallback only when a reply has result code 0; the code here never sets
     * it to false.
     */
    public final MutableLiveData<Boolean> successState = new MutableLiveData<>();

    /**
     * Holds the segment list from the latest splitRoutesAtTransfers call; each call replaces the
     * whole list.
     */
    public final MutableLiveData<List<Route>> routesLiveData = new MutableLiveData<>();

    public TransferRouteViewModel(TicketService apiService, DataSource dataSource,
                                       ReceiptRepository repository) {
        super(apiService, dataSource);
        this.repository = repository;
    }

    /**
     * Static accessor that lets ReceiptCallback reach the app state of the view model it was built
     * with.
     */
    public static AppState getDataStore(TransferRouteViewModel viewModel) {
        return viewModel.dataStore;
    }

    public static MutableLiveData<Boolean> getSuccessState(TransferRouteViewModel viewModel) {
        return viewModel.successState;
    }

    public MutableLiveData<List<Route>> getRoutes() {
        return routesLiveData;
    }

    public MutableLiveData<Boolean> getSuccess() {
        return successState;
    }

    /**
     * Publishes a first segment ending at the first transfer station, then one segment per
     * transfer point whose station is on the route and is not its last station. Without transfer
     * points, null or empty, the route is published unchanged.
     */
    public void splitRoutesAtTransfers(Route emptySegmentsRoute) {
        // List to store all the split segments
        List<Route> transferRoutes = new ArrayList<>();
        // The published list: the first segment comes first, then the transfer segments in order.
        List<Route> subRoutes = new ArrayList<>();
        List<Route> obstacles = new ArrayList<>();
        List<Station> subroute = new ArrayList<>();
        List<Station> transferRouteStations = new ArrayList<>();

        // Without stations, subroute stays an empty list, so the scans for the next or last
        // transfer station find no match.
        if(emptySegmentsRoute.getIdStations() != null){
            subroute = emptySegmentsRoute.getIdStations();
        }

        if(emptySegmentsRoute.getTransferPoints() != null && !emptySegmentsRoute.getTransferPoints().isEmpty()){
            // The first segment runs from the start up to the first transfer station
            TripInfo current = emptySegmentsRoute.getTransferPoints().get(0);
            // Falls back to the whole route when the transfer station is not on it.
            Route routeSegment = emptySegmentsRoute;
            // Scans stations in order and stops at the first one whose id equals the first
            // transfer point's station id.
            for(int j = 0; j < emptySegmentsRoute.getIdStations().size(); ++j){
                if (current.getiTransferStationId() == emptySegmentsRoute.getIdStations().get(j).getIdStation())
                {
                    final boolean isSegment = false;
                    final double traveledKm = emptySegmentsRoute.getdDistance();
                    final String routePrice = emptySegmentsRoute.getRoutePrice();
                    final int distance = emptySegmentsRoute.getDistance();
                    // The trip id comes from the first transfer point, not from the route.
                    final String tripId = String.valueOf(current.getTripId());
                    final List<Station> routeStations = emptySegmentsRoute.getIdStations();
                    final String productName = emptySegmentsRoute.getProducts();
                    final String busOperator = emptySegmentsRoute.getBusOperator();
                    final String currency = emptySegmentsRoute.getCurrency();
                    final String endStation = emptySegmentsRoute.getIdStations().get(j).getStationName();
                    final String startStation = emptySegmentsRoute.getStartStationName();
                    final String startTime = emptySegmentsRoute.getIdStations().get(j).getArrivalTime();
                    final String endTime = emptySegmentsRoute.getStartTravelingTime();
                    final String selectedTrainDetails = null;
                    final String general = emptySegmentsRoute.getGeneral();
                    final boolean disabled = emptySegmentsRoute.isDisabled();
                    final String message = emptySegmentsRoute.getMessage();

                    routeSegment =
                            new Route(isSegment, traveledKm, routePrice, distance, tripId, routeStations, productName, busOperator,
                                    currency, endStation, startStation, startTime, endTime, selectedTrainDetails,
                                    general, disabled, message);

                    routeSegment.setTrainData(emptySegmentsRoute.getTrainData());
                    // The start traveling time comes from the whole route's start time, formatted
                    // as a time of day.
                    routeSegment.setStartTravelingTime(DateFormatter.formatTimeOfDay(emptySegmentsRoute.getStartTime()));
                    if(emptySegmentsRoute.getIdStations().get(j).getArrivalTime() != null) {
                        // Drops the last three characters of the arrival time, so a 5-character
                        // value keeps its first 2. A value shorter than three characters would
                        // make substring throw.
                        routeSegment.setEndTravelingTime(emptySegmentsRoute.getIdStations().get(j).getArrivalTime().substring(0,
                                emptySegmentsRoute.getIdStations().get(j).getArrivalTime().length() - 3));
                    }
                    // Keeps the stations up to and including the transfer station; a match at
                    // index 2 keeps indices 0 to 2. subList returns a view backed by the route's
                    // own list.
                    routeSegment.setIdStations(emptySegmentsRoute.getIdStations().subList(0, j + 1));
                    routeSegment.setAllRoutesExpired(emptySegmentsRoute.isAllRoutesExpired());
                    break;
                }
            }
            // Added even when no station matched, in which case it is the unchanged route.
            subRoutes.add(routeSegment);
        }

        if(emptySegmentsRoute.getTransferPoints() != null && !emptySegmentsRoute.getTransferPoints().isEmpty()){
            for(int i = 0; i < emptySegmentsRoute.getTransferPoints().size(); ++i){
                TripInfo current = emptySegmentsRoute.getTransferPoints().get(i);
                /* In this inner loop we construct all route segments,
                 * based on transfer nodes; the final station starts no segment.
                 */
                for(int j = 0; j < emptySegmentsRoute.getIdStations().size(); ++j){
                    // A station id that appears more than once in the list gives one segment for
                    // each occurrence, because this loop does not break.
                    if (current.getiTransferStationId() == emptySegmentsRoute.getIdStations().get(j).getIdStation() &&
                            current.getiTransferStationId() != emptySegmentsRoute.getIdStations().get(emptySegmentsRoute.getIdStations().size() - 1).getIdStation())
                    {
                        // Falls back to the whole route when no matching end station is found
                        transferRouteStations = subroute;
                        // For a transfer that is not the last one, the segment ends at the next
                        // transfer station. With a match at j = 2 and the next station at u = 5,
                        // indices 2 to 5 are kept, four stations. If the next station lies at or
                        // before j, the full station list is kept.
                        if(i + 1 < emptySegmentsRoute.getTransferPoints().size()) {
                            TripInfo nextTransfer = emptySegmentsRoute.getTransferPoints().get(i + 1);
                            for (int u = 0; u < subroute.size(); ++u) {
                                if (nextTransfer.getiTransferStationId() == subroute.get(u).getIdStation()) {
                                    if (u > j) {
                                        transferRouteStations = subroute.subList(j, u + 1);
                                    }
                                    break;
                                }
                            }
                        } else {
                            // This is the same transfer point as current, so the scan finds the
                            // first occurrence of the current station. With repeated ids, that
                            // occurrence can come before j.
                            TripInfo lastTransfer = emptySegmentsRoute.getTransferPoints().get(i);
                            for (int z = 0; z < subroute.size(); ++z) {
                                if (lastTransfer.getiTransferStationId() == subroute.get(z).getIdStation()) {
                                    // Starts at the transfer station, e.g. with 6 stations and
                                    // a match at 3, indices 3 to 5 are kept. The current station
                                    // is never the last one, so this range holds two or more.
                                    transferRouteStations = subroute.subList(z, emptySegmentsRoute.getIdStations().size());
                                    break;
                                }
                            }

                        }
                        final boolean isSegment = false;
                        final double traveledKm = emptySegmentsRoute.getdDistance();
                        final String routePrice = emptySegmentsRoute.getRoutePrice();
                        final int distance = emptySegmentsRoute.getDistance();
                        final String tripId = String.valueOf(current.getTripId());
                        final List<Station> routeStations = emptySegmentsRoute.getIdStations();
                        final String productName = emptySegmentsRoute.getProducts();
                        final String busOperator = emptySegmentsRoute.getBusOperator();
                        final String currency = emptySegmentsRoute.getCurrency();
                        // The end station name is taken from the last station of the chosen slice.
                        final String endStation = transferRouteStations.get(transferRouteStations.size() - 1).getStationName();
                        // The start station name comes from the transfer point, not from the
                        // station list.
                        final String startStation = current.getsTransferStation();
                        final String startTime = emptySegmentsRoute.getStartTravelingTime();
                        final String endTime = emptySegmentsRoute.getEndTravelingTime();
                        final String selectedTrainDetails = null;
                        final String general = emptySegmentsRoute.getGeneral();
                        final boolean disabled = emptySegmentsRoute.isDisabled();
                        final String message = emptySegmentsRoute.getMessage();

                        // The constructor gets the full station list, and setIdStations below
                        // replaces it with the chosen slice.
                        Route segment = new Route(isSegment, traveledKm, routePrice, distance, tripId,
                                        routeStations, productName, busOperator, currency, endStation, startStation, startTime,
                                        endTime, selectedTrainDetails, general, disabled, message);

                        // Each segment takes its train data from its own transfer point. The first
                        // segment takes the route's train data.
                        segment.setTrainData(current.getTrainData());
                        // Trims the last three characters of the departure time, the same way as
                        // the arrival times.
                        if(current.getDepartureTime() != null) {
                            segment.setStartTravelingTime(current.getDepartureTime().substring(0,
                                    current.getDepartureTime().length() - 3));
                        }
                        if(transferRouteStations.get(transferRouteStations.size() - 1).getArrivalTime() != null) {
                            segment.setEndTravelingTime(
                                transferRouteStations.get(transferRouteStations.size() - 1).getArrivalTime().substring(0,
                                    transferRouteStations.get(transferRouteStations.size() - 1).getArrivalTime().length() - 3));
                        }
                        segment.setIdStations(transferRouteStations);
                        // Segments are collected in transfer-point order, then in station order
                        // within each transfer point.
                        transferRoutes.add(segment);
                    }
                }
            }
            subRoutes.addAll(transferRoutes);
        } else {
            // With no transfer points, the published list holds only the original route.
            subRoutes.add(emptySegmentsRoute);
        }
        // LiveData.setValue has to be called on the main thread, so this method has to be called
        // from there too.
        routesLiveData.setValue(subRoutes);
    }

    /**
     * Wraps the tickets into one payload with the platform id and a fixed 0 and sends it. The
     * repository's reply goes to a new ReceiptCallback bound to this view model. Nothing here
     * blocks duplicate submissions, so each call sends its own request.
     */
    public final void submitRequest(List<TicketRequest> tickets){
        final RequestPayload requestPayload = new RequestPayload(0, PlatformIds.PLATFORM_ID,
                tickets, null);
        NewReceiptRequest receiptRequest = new NewReceiptRequest(requestPayload);
        repository.createReceipt(receiptRequest, new ReceiptCallback(this));
    }

    /**
     * Builds quantity identical requests of the given type, each with a null first argument. A
     * quantity of zero or less still submits an empty list.
     */
    public void requestTickets(String type, int quantity) {
        List<TicketRequest> tickets = new ArrayList<>();
        for (int i = 0; i < quantity; i++) {
            tickets.add(new TicketRequest(null, type));
        }
        submitRequest(tickets);
    }

    /**
     * Each obstacle adds getActive() requests typed by its getExtra() value. Bike obstacles come
     * first, then blind ones. An obstacle with zero active adds nothing, and if both lists add
     * nothing an empty request is still submitted.
     */
    public void requestTicketsFor(List<TrainObstacle> bikeObstacles, List<TrainObstacle> blindObstacles){
        List<TicketRequest> tickets = new ArrayList<>();
        Iterator<TrainObstacle> iterator = bikeObstacles.iterator();
        while (iterator.hasNext()) {
            TrainObstacle obstacle = iterator.next();
            for (int i = 0; i < obstacle.getActive(); i++) {
                tickets.add(new TicketRequest(null, obstacle.getExtra()));
            }
        }

        for(TrainObstacle obstacle :blindObstacles){
            for (int i = 0; i < obstacle.getActive(); i++) {
                tickets.add(new TicketRequest(null, obstacle.getExtra()));
            }
        }

        // Both lists go into one request, so a single receipt covers every ticket.
        submitRequest(tickets);
    }
}
