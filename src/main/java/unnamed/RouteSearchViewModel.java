/*
 * Drives the route search screen. It reads the route being edited from appData, asks a repository
 * for either relation tickets or standard routes, and reshapes the reply into LiveData lists the
 * UI observes. Favourite routes are added, removed, counted and loaded through
 * FavoritesRepository, and the results are published into their own LiveData. appData is not set
 * by the constructor, so it must be assigned before any search, count or favourite update runs.
 * searchRoutes is the entry point that picks the weekend or the standard search.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveData;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RouteSearchViewModel extends BaseViewModel {

    public final ReceiptRepository routeSearchRepository;
    public final FavoritesRepository favoriteRouteRepository;
    public final RelationRepository relationRepository;
    /**
     * Shared app state; getCustomEditRoute supplies the station ids, intermediate station and
     * flags that every search and count reads.
     */
    public AppState appData;

    public final MutableLiveData<List<Route>> routes = new MutableLiveData<>();
    public final MutableLiveData<List<TravelTicket>> relations = new MutableLiveData<>();
    /**
     * Filled by loadRouteCount from FavoritesRepository.isFavoriteRoute.
     */
    public final MutableLiveData<Integer> routeCount = new MutableLiveData<>();
    /**
     * favoriteRoutes and recentRoutes are filled by the same repository query but kept apart, so
     * two observers can refresh independently.
     */
    public final MutableLiveData<List<FavoriteRoute>> favoriteRoutes = new MutableLiveData<>();
    public final MutableLiveData<List<FavoriteRoute>> recentRoutes = new MutableLiveData<>();

    public RouteSearchViewModel(TicketService apiService,
                                DataSource localDataSource,
                                ReceiptRepository routeSearchRepository,
                                FavoritesRepository favoriteRouteRepository,
                                RelationRepository relationRepository) {
        super(apiService, localDataSource);
        this.routeSearchRepository = routeSearchRepository;
        this.favoriteRouteRepository = favoriteRouteRepository;
        this.relationRepository = relationRepository;
    }

    /**
     * Declared to throw Exception so it can run inside Completable.fromAction, which turns a
     * thrown exception into an onError signal.
     */
    private void saveFavoriteList(List list) throws Exception {
        favoriteRouteRepository.insertAllFavorites(list);
    }

    private void removeFavorite(FavoriteRoute favoriteRoute) throws Exception {
        favoriteRouteRepository.deleteFavorite(favoriteRoute);
    }

    /**
     * Flattens relation groups into one ticket list for the relations LiveData. Of the arguments,
     * only fromDate is passed to the repository, together with the entry and exit station ids from
     * appData.
     */
    public final void searchWeekendRoutes(String fromDate, long timeStartEpoch, String ticketRequestDate, boolean isDelayReq) {
        int entryStationId = appData.getCustomEditRoute().getEntryStationId();
        int exitStationId = appData.getCustomEditRoute().getExitStationId();

        relationRepository.searchRelations(fromDate, 0, entryStationId,
                exitStationId, 1, new BaseCallback<RelationResponse>() {
                    @Override
                    public void onSuccess(final RelationResponse relationResponse) {
                        // A null response leaves relations unchanged; a response with a null or
                        // empty product list publishes an empty list, which clears what the UI
                        // showed before.
                        if (relationResponse != null) {
                            List<TravelTicket> weekendtravelTickets = new ArrayList<>();
                            if (relationResponse.getRelationProduct() != null && relationResponse.getRelationProduct().size() > 0) {
                                for (RelationResponse.RelationGroup relationGroup : relationResponse.getRelationProduct()) {
                                    if (relationGroup != null) {
                                        // Null groups and groups with no ticket list are skipped
                                        // rather than failing the whole reply.
                                        if (relationGroup.getListOfProductRelation() != null) {
                                            for (TravelTicket ticket : relationGroup.getListOfProductRelation()) {
                                                // Each ticket receives the station list of its own
                                                // group, so tickets keep their stations after the
                                                // groups are merged into one flat list.
                                                ticket.setStations(relationGroup.getStations());
                                                weekendtravelTickets.add(ticket);

                                            }
                                        }
                                    }
                                }
                            }
                            relations.setValue(weekendtravelTickets);
                        }
                    }

                });
    }

    /**
     * Queries with the entry, exit and intermediate station ids of the edited route; the
     * repository writes its answer into routeCount through the LiveDataResponse wrapper.
     */
    public void loadRouteCount() {
        favoriteRouteRepository.isFavoriteRoute(appData.getCustomEditRoute().getEntryStationId(), appData.getCustomEditRoute().getExitStationId(), appData.getCustomEditRoute().getIntermediateStationId(), 1, new LiveDataResponse<>(routeCount));
    }


    /**
     * Adds or removes a favourite on the io scheduler and observes the result on the main thread.
     * When adding, the new route is appended to appData's favourite list in place and the whole
     * list is written with insertAllFavorites. When removing, only the given route is deleted and
     * the favourites are reloaded afterwards.
     */
    public void updateFavorite(final boolean isNewFavoriteRoute, final FavoriteRoute favoriteRoute) {
        if (isNewFavoriteRoute) {
            final List<FavoriteRoute> favoriteRoutes = appData.getFavoriteRouteList();
            // If appData holds no favourite list, nothing is added or saved.
            if (favoriteRoutes != null) {
                favoriteRoutes.add(favoriteRoute);
                // The entire list, with the new entry at its end, is handed to the repository
                // rather than the single route.
                Completable.fromAction(() -> saveFavoriteList(favoriteRoutes))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BackgroundTaskObserver() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Only unsubscribes here; the add path does not reload favoriteRoutes,
                        // whereas the removal path does.
                        unsubscribe();
                    }
                });
            }
        } else {
            // A null route on the removal path makes the call do nothing.
            if (favoriteRoute != null) {
                Completable.fromAction(() -> removeFavorite(favoriteRoute))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BackgroundTaskObserver() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Reloading after the delete has completed ensures the favouriteRoutes
                        // LiveData no longer lists the removed route.
                        loadFavoriteRoutes();
                        unsubscribe();
                    }
                });
            }
        }
    }

    public void loadRecentRoutes() {
        // Uses the same getFavorites query as loadFavoriteRoutes but publishes into recentRoutes,
        // which getSavedRoutes exposes.
        favoriteRouteRepository.getFavorites(new LiveDataResponse<>(recentRoutes));
    }

    public LiveData<List<FavoriteRoute>> getSavedRoutes() {
        return recentRoutes;
    }

    public final void loadFavoriteRoutes() {
        favoriteRouteRepository.getFavorites(new LiveDataResponse<>(favoriteRoutes));
    }

    public LiveData<Integer> getRouteCount() {
        return routeCount;
    }

    public LiveData<List<Route>> getRoutes() {
        return routes;
    }

    public MutableLiveData<List<TravelTicket>> getRelations() {
        return relations;
    }

    /**
     * isTuristVikend on the edited route decides the path: true sends the request to the relation
     * search, false to the standard route search; both publish through different LiveData,
     * relations and routes.
     */
    public void searchRoutes(String fromDate, long timeStartEpoch, String ticketRequestDate, boolean isDelayReq) {
        if (appData.getCustomEditRoute().isTuristVikend()) {
            searchWeekendRoutes(fromDate, timeStartEpoch, ticketRequestDate, isDelayReq);
        } else {
            searchStandardRoutes(fromDate, timeStartEpoch, ticketRequestDate, isDelayReq);
        }
    }

    /**
     * Searches routes between the edited entry and exit stations, keeps only routes that have
     * tariff prices (and, when an intermediate station name is set, that pass the intermediate
     * station id), fills each kept route with display data and split first and second class price
     * lists, and publishes them to routes.
     */
    public final void searchStandardRoutes(String fromDate, long timeStartEpoch, String ticketRequestDate, boolean isDelayReq) {
        int entryStationId = appData.getCustomEditRoute().getEntryStationId();
        int exitStationId = appData.getCustomEditRoute().getExitStationId();
        int intermediateStationId = appData.getCustomEditRoute().getIntermediateStationId();
        String intermediateStationName = appData.getCustomEditRoute().getIntermediateStationName();
        boolean isReturnTicketChecked = appData.getCustomEditRoute().isSbReturnTicketChecked();

        // The return ticket flag from the edited route goes to the repository along with the date
        // and station ids.
        routeSearchRepository.searchRoutes(fromDate, entryStationId, exitStationId, isReturnTicketChecked, new BaseCallback<RouteSearchResponse>() {
            @Override
            public void onSuccess(final RouteSearchResponse routeSearchResponse) {

                // A null response publishes nothing; a response with a null or empty route list
                // publishes an empty list.
                if (routeSearchResponse != null) {
                    List<Route> filteredRoutes = new ArrayList<>();
                    if (routeSearchResponse.getRoutes() != null && routeSearchResponse.getRoutes().size() > 0) {
                        boolean switchRoute = true;
                        for (int routeNumber = 0; routeNumber < routeSearchResponse.getRoutes().size(); routeNumber++) {
                            // A route with a null or empty tariff map is dropped before any
                            // processing, since it has no prices to show.
                            if (routeSearchResponse.getRoutes().get(routeNumber).getsTariffWithPrices() != null
                                    && !routeSearchResponse.getRoutes().get(routeNumber).getsTariffWithPrices().isEmpty()) {
                                List<TrainSummary> trainInfos = new ArrayList<>();
                                List<RouteObstacle> obstacleList = new ArrayList<>();
                                List<String> allTrainCut = new ArrayList<>();
                                List<TrainObstacle> firstClassPrices = new ArrayList<>();
                                List<TrainObstacle> secondClassPrices = new ArrayList<>();
                                Route route = routeSearchResponse.getRoutes().get(routeNumber);
                                // only routes passing the intermediate station are kept
                                if (intermediateStationName != null) {
                                    // switchRoute is set false for each station that does not
                                    // match and true with an early exit at the first match, so the
                                    // route is kept only when one of its station ids equals
                                    // intermediateStationId.
                                    for (int stNumber = 0; stNumber < route.getIdStations().size(); stNumber++) {
                                        if (route.getIdStations().get(stNumber).getIdStation() == intermediateStationId) {
                                            switchRoute = true;
                                            break;
                                        } else {
                                            switchRoute = false;
                                        }
                                    }

                                }

                                // A route is active when it starts at or after timeStartEpoch; the
                                // server start time is parsed with its offset into the same epoch
                                // scale before comparing.
                                boolean isActive = timeStartEpoch <= DateFormatter.parseServerDateTimeWithOffset(route.getStartTime(), context);
                                route.setActive(isActive);
                                String trainName = "";
                                // The route's own train is handled first, so its summary,
                                // obstacles and short name come before those of the transfer
                                // trains.
                                if (route.getTrainData() != null) {
                                    trainName = route.getTrainData().getSTrainName();
                                    trainInfos.add(new TrainSummary(trainName, route.getTrainData().isWiFiAvailable(), route.getTrainData().isBicycleAllowed()));
                                    if (route.getTrainData().getSzDataImproved() != null) {
                                        for (RouteObstacle obstacles : route.getTrainData().getSzDataImproved().getObstacles()) {
                                            obstacles.setTrainName(trainName);
                                            obstacleList.add(obstacles);
                                        }
                                    }
                                    // The short name is the text before the first space, e.g. "ICS
                                    // 12" gives "ICS". A name without a space is kept whole.
                                    allTrainCut.add(route.getTrainData().getSTrainName().split(" ")[0]);
                                }
                                // Each transfer train adds its summary and obstacles tagged with
                                // its name. Short names are only added when new, e.g. main "ICS
                                // 12" with transfers "R 601" and "ICS 14" gives ["ICS", "R"].
                                if (route.getTransferPoints() != null) {
                                    for (TripInfo tripInfo : route.getTransferPoints()) {
                                        if (tripInfo.getTrainData() != null) {
                                            trainName = tripInfo.getTrainData().getSTrainName();
                                            trainInfos.add(new TrainSummary(trainName, tripInfo.getTrainData().isWiFiAvailable(), tripInfo.getTrainData().isBicycleAllowed()));
                                            if (tripInfo.getTrainData().getSzDataImproved() != null) {
                                                for (RouteObstacle obstacles : tripInfo.getTrainData().getSzDataImproved().getObstacles()) {
                                                    obstacles.setTrainName(trainName);
                                                    obstacleList.add(obstacles);
                                                }
                                            }
                                            String cutName = tripInfo.getTrainData().getSTrainName()
                                                    .split(" ")[0];
                                            if (!allTrainCut.contains(cutName)) {
                                                allTrainCut.add(cutName);
                                            }
                                        }
                                    }
                                }

                                // Without a delay request, any delay train data from the response
                                // is cleared so none is carried on the route.
                                if (!isDelayReq) {
                                    route.setDelayTrainDataList(null);
                                }
                                route.setAllTrainsCutName(allTrainCut);
                                route.setAllTrainsName(trainInfos);
                                // Obstacles from all trains are merged before sorting, so the
                                // order runs across trains rather than per train.
                                Collections.sort(obstacleList, new ObstacleComparator(7));
                                route.setAllTrainObstacles(obstacleList);
                                // Start, end and duration texts are all derived from the raw
                                // server start and end times.
                                route.setStartTravelingTime(DateFormatter.formatTimeOfDay(route.getStartTime()));
                                route.setEndTravelingTime(DateFormatter.formatTimeOfDay(route.getEndTime()));
                                route.setTravelTime(DateFormatter.formatDuration(route.getStartTime(), route.getEndTime()));
                                // The requested ticket date string is stored as given, not
                                // reformatted.
                                route.setTravelDateTime(ticketRequestDate);
                                if (route.getTrainData() != null) {
                                    // The main train also keeps its short name, cut the same way
                                    // as in allTrainCut.
                                    route.getTrainData().setCutTrainName(route.getTrainData().getSTrainName()
                                            .split(" ")[0]);
                                }

                                // The outer map is keyed by tariff group and the inner map by
                                // product; each product becomes one price entry for the first or
                                // second class list.
                                Iterator<Map.Entry<String, Map<String, ProductDetails>>> it = route.getsTariffWithPrices().entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry<String, Map<String, ProductDetails>> sTariffPrices = it.next();
                                    Iterator<Map.Entry<String, ProductDetails>> it2 = sTariffPrices.getValue().entrySet().iterator();
                                    while (it2.hasNext()) {
                                        Map.Entry<String, ProductDetails> sTariffProduct = it2.next();

                                        // Products whose status id equals 10 are skipped and get
                                        // no price entry.
                                        if (sTariffProduct.getValue().getITarrifStatusId() != 10) {
                                            double extensionValues = 0.0;
                                            // Null accessories in the selected extension list are
                                            // ignored when summing their values.
                                            if (sTariffProduct.getValue().getSelectedExtenisonAccessories() != null) {
                                                for (Accessory extensionAccessory : sTariffProduct.getValue().getSelectedExtenisonAccessories()) {
                                                    if (extensionAccessory != null) {
                                                        extensionValues += extensionAccessory.getDValue();
                                                    }
                                                }
                                            }
                                            // The shown price is the base amount plus all
                                            // accessory values, e.g. base 5.0 with accessories 1.5
                                            // and 0.5 gives 7.0.
                                            double extensionSum = sTariffProduct.getValue().getBaseAmount() + extensionValues;


                                            // Groups "1" and "2" fill the second class list and
                                            // groups "3" and "4" the first class list; any other
                                            // group key adds no price.
                                            if (sTariffPrices.getKey().equals("1") || sTariffPrices.getKey().equals("2")) {
                                                // second class
                                                if (sTariffProduct.getKey().equals("1")) {
                                                    // Only the product keyed "1" sets the headline
                                                    // price; Locale.GERMAN formats the number with a
                                                    // comma as decimal separator.
                                                    route.setBasePriceSecClass(String.format(Locale.GERMAN,
                                                            context.getString(R.string.price_eur), extensionSum));
                                                }
                                                // The price strings here are built by concatenation,
                                                // which adds the doubles first and then appends "
                                                // EUR", e.g. 5.0 + 2.0 gives "7.0 EUR" with a dot,
                                                // unlike the German formatted headline price.
                                                TrainObstacle trainObstaclePrice = new TrainObstacle(sTariffProduct.getValue().getIProductId(),
                                                        sTariffProduct.getValue().getSTarrifStatusName(),
                                                        "", sTariffProduct.getValue().getPriceAmount(),
                                                        sTariffProduct.getValue().getBaseAmount() + extensionValues + " EUR",
                                                        sTariffProduct.getValue().getPriceAmount() + " EUR",
                                                        sTariffProduct.getValue().getITarrifStatusId(),
                                                        sTariffProduct.getValue().getBaseAmount() + extensionValues,
                                                        sTariffProduct.getValue().getITarrifClassId(),
                                                        sTariffProduct.getValue().getdVAT(),
                                                        sTariffProduct.getValue().getSProductName(),
                                                        sTariffProduct.getValue().getIProductId(),
                                                        sTariffProduct.getValue().getdDiscountValue(),
                                                        sTariffProduct.getValue().getSelectedExtensionDiscount(),
                                                        sTariffProduct.getValue().getdProductValidFrom(),
                                                        sTariffProduct.getValue().getdProductValidTo(),
                                                        sTariffProduct.getValue().getiTariffLocationId(),
                                                        sTariffProduct.getValue().getiSeatClassId(),
                                                        sTariffProduct.getValue().getiTariffId(),
                                                        sTariffProduct.getValue().getSTarrifStatusName(),
                                                        extensionSum,
                                                        sTariffProduct.getValue().getSelectedExtenisonAccessories(),
                                                        sTariffProduct.getValue().getsTariffGuidField());
                                                // The same list object is set on the route after
                                                // every addition, so the route ends up holding all
                                                // second class entries of this route.
                                                secondClassPrices.add(trainObstaclePrice);
                                                route.setSecondClassPrices(secondClassPrices);
                                            } else if (sTariffPrices.getKey().equals("3") || sTariffPrices.getKey().equals("4")) {
                                                if (sTariffProduct.getKey().equals("1")) {
                                                    route.setBasePriceFirstClass(String.format(Locale.GERMAN,
                                                            context.getString(R.string.price_eur), extensionSum));
                                                }
                                                TrainObstacle trainObstaclePrice = new TrainObstacle(sTariffProduct.getValue().getIProductId(),
                                                        sTariffProduct.getValue().getSTarrifStatusName(),
                                                        "", sTariffProduct.getValue().getPriceAmount(),
                                                        sTariffProduct.getValue().getBaseAmount() + extensionValues + " EUR",
                                                        sTariffProduct.getValue().getPriceAmount() + " EUR",
                                                        sTariffProduct.getValue().getITarrifStatusId(),
                                                        sTariffProduct.getValue().getBaseAmount() + extensionValues,
                                                        sTariffProduct.getValue().getITarrifClassId(),
                                                        sTariffProduct.getValue().getdVAT(),
                                                        sTariffProduct.getValue().getSProductName(),
                                                        sTariffProduct.getValue().getIProductId(),
                                                        sTariffProduct.getValue().getdDiscountValue(),
                                                        sTariffProduct.getValue().getSelectedExtensionDiscount(),
                                                        sTariffProduct.getValue().getdProductValidFrom(),
                                                        sTariffProduct.getValue().getdProductValidTo(),
                                                        sTariffProduct.getValue().getiTariffLocationId(),
                                                        sTariffProduct.getValue().getiSeatClassId(),
                                                        sTariffProduct.getValue().getiTariffId(),
                                                        sTariffProduct.getValue().getSTarrifStatusName(),
                                                        extensionSum,
                                                        sTariffProduct.getValue().getSelectedExtenisonAccessories(),
                                                        sTariffProduct.getValue().getsTariffGuidField());
                                                // As with second class, the route receives the same
                                                // growing list after each addition.
                                                firstClassPrices.add(trainObstaclePrice);
                                                route.setFirstClassPrices(firstClassPrices);
                                            }

                                        }

                                    }
                                }

                                // The decision from the intermediate station check is applied only
                                // after the route has been filled, so excluded routes are still
                                // modified in place but not published.
                                if (switchRoute) {
                                    filteredRoutes.add(route);
                                }

                            }
                        }
                    }
                    // Publishes the filtered list, replacing any earlier search result even when
                    // it is empty.
                    routes.setValue(filteredRoutes);
                }
            }
        });


    }

}
