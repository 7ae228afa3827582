/*
 * Gson model of one connection returned by the route search, plus extra fields that screens fill
 * in. Fields with @SerializedName take their values from the JSON keys named there. The
 * unannotated fields carry no JSON name and are set through setters or the segment constructor.
 * The has and is helpers derive flags from trainData and message, and return false when those are
 * missing.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * One connection found by the route search, as the server sends it.
 */
public class Route {

    @SerializedName("sTariffWithPrices")
    @Expose
    private Map<String, Map<String, ProductDetails>> sTariffWithPrices;

    @SerializedName("idStations")
    @Expose
    private List<Station> idStations;

    @SerializedName("startTime")
    @Expose
    private String startTime;

    @SerializedName("endTime")
    @Expose
    private String endTime;

    @SerializedName("trainData")
    @Expose
    private TrainInfo trainData;

    @SerializedName("TransferPoints")
    @Expose
    private List<TripInfo> transferPoints;

    /**
     * A double read from its own key, separate from the int distance below.
     */
    @SerializedName("dDistance")
    @Expose
    private double dDistance;

    @SerializedName("distance")
    @Expose
    private int distance;

    @SerializedName("routePrice")
    @Expose
    private String routePrice;

    @SerializedName("products")
    @Expose
    private String products;

    @SerializedName("busOperator")
    @Expose
    private String busOperator;

    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("startStationName")
    @Expose
    private String startStationName;

    @SerializedName("endStationName")
    @Expose
    private String endStationName;

    @SerializedName("general")
    @Expose
    private String general;

    /**
     * Read from the isGeneralRoute key; the getter keeps the same name.
     */
    @SerializedName("isGeneralRoute")
    @Expose
    private boolean isGeneralRoute;

    @SerializedName("disabled")
    @Expose
    private boolean disabled;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("allRoutesExpired")
    @Expose
    private boolean allRoutesExpired;

    private String tripId;
    private String selectedTrainDetails;
    /**
     * True only for instances built through the segment constructor; there is no setter.
     */
    private boolean segment;
    /**
     * False until setActive runs; it is not read from the JSON.
     */
    private boolean active;
    private List<RouteObstacle> delayTrainDataList;
    private List<RouteObstacle> allTrainObstacles;
    private List<String> allTrainsCutName;
    private List<TrainSummary> allTrainsName;
    /**
     * TrainObstacle lists, the same type that PurchasePreviewViewModel.mapToItems turns into
     * travel class items.
     */
    private List<TrainObstacle> firstClassPrices;
    private List<TrainObstacle> secondClassPrices;
    /**
     * Price strings kept as text, set only through their setters.
     */
    private String basePriceFirstClass;
    private String basePriceSecClass;
    /**
     * Time strings kept as text, set only through their setters; no parsing happens here.
     */
    private String startTravelingTime;
    private String endTravelingTime;
    private String travelTime;
    private String travelDateTime;

    /**
     * A segment of a route, cut at a transfer station.
     */
    public Route(boolean segment, double dDistance, String routePrice, int distance, String tripId, List<Station> idStations,
                 String products, String busOperator, String currency, String endStationName, String startStationName,
                 String startTime, String endTime, String selectedTrainDetails, String general, boolean disabled, String message) {
        // Fields that are not parameters, including sTariffWithPrices, trainData and
        // transferPoints, keep their defaults: null, false or 0.
        this.segment = segment;
        this.dDistance = dDistance;
        this.routePrice = routePrice;
        this.distance = distance;
        this.tripId = tripId;
        // The list is stored as given rather than copied here, so the caller and the segment share
        // it.
        this.idStations = idStations;
        this.products = products;
        this.busOperator = busOperator;
        this.currency = currency;
        this.endStationName = endStationName;
        this.startStationName = startStationName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.selectedTrainDetails = selectedTrainDetails;
        this.general = general;
        this.disabled = disabled;
        this.message = message;
    }

    public Map<String, Map<String, ProductDetails>> getsTariffWithPrices() {
        return sTariffWithPrices;
    }

    public List<Station> getIdStations() {
        return idStations;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public TrainInfo getTrainData() {
        return trainData;
    }

    public List<TripInfo> getTransferPoints() {
        return transferPoints;
    }

    public double getdDistance() {
        return dDistance;
    }

    public int getDistance() {
        return distance;
    }

    public String getRoutePrice() {
        return routePrice;
    }

    public String getProducts() {
        return products;
    }

    public String getBusOperator() {
        return busOperator;
    }

    public String getCurrency() {
        return currency;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public String getGeneral() {
        return general;
    }

    public boolean isGeneralRoute() {
        return isGeneralRoute;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Read from the JSON, but setAllRoutesExpired can overwrite it afterwards.
     */
    public boolean isAllRoutesExpired() {
        return allRoutesExpired;
    }

    public boolean isActive() {
        return active;
    }

    public List<RouteObstacle> getAllTrainObstacles() {
        return allTrainObstacles;
    }

    public List<String> getAllTrainsCutName() {
        return allTrainsCutName;
    }

    public List<TrainSummary> getAllTrainsName() {
        return allTrainsName;
    }

    public List<TrainObstacle> getFirstClassPrices() {
        return firstClassPrices;
    }

    public List<TrainObstacle> getSecondClassPrices() {
        return secondClassPrices;
    }

    public String getBasePriceFirstClass() {
        return basePriceFirstClass;
    }

    public String getBasePriceSecClass() {
        return basePriceSecClass;
    }

    public String getStartTravelingTime() {
        return startTravelingTime;
    }

    public String getEndTravelingTime() {
        return endTravelingTime;
    }

    public String getTravelTime() {
        return travelTime;
    }

    public String getTravelDateTime() {
        return travelDateTime;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Only written here; this class has no getter for it.
     */
    public void setDelayTrainDataList(List<RouteObstacle> delayTrainDataList) {
        this.delayTrainDataList = delayTrainDataList;
    }

    public void setAllTrainObstacles(List<RouteObstacle> allTrainObstacles) {
        this.allTrainObstacles = allTrainObstacles;
    }

    public void setAllTrainsCutName(List<String> allTrainsCutName) {
        this.allTrainsCutName = allTrainsCutName;
    }

    public void setAllTrainsName(List<TrainSummary> allTrainsName) {
        this.allTrainsName = allTrainsName;
    }

    public void setFirstClassPrices(List<TrainObstacle> firstClassPrices) {
        this.firstClassPrices = firstClassPrices;
    }

    public void setSecondClassPrices(List<TrainObstacle> secondClassPrices) {
        this.secondClassPrices = secondClassPrices;
    }

    public void setBasePriceFirstClass(String basePriceFirstClass) {
        this.basePriceFirstClass = basePriceFirstClass;
    }

    public void setBasePriceSecClass(String basePriceSecClass) {
        this.basePriceSecClass = basePriceSecClass;
    }

    public void setStartTravelingTime(String startTravelingTime) {
        this.startTravelingTime = startTravelingTime;
    }

    public void setEndTravelingTime(String endTravelingTime) {
        this.endTravelingTime = endTravelingTime;
    }

    public void setTravelTime(String travelTime) {
        this.travelTime = travelTime;
    }

    public void setTravelDateTime(String travelDateTime) {
        this.travelDateTime = travelDateTime;
    }

    /**
     * Replaces the whole station list, including one taken from the JSON.
     */
    public void setIdStations(List<Station> idStations) {
        this.idStations = idStations;
    }

    public void setAllRoutesExpired(boolean allRoutesExpired) {
        this.allRoutesExpired = allRoutesExpired;
    }

    /**
     * Replacing trainData changes what the four helpers below return.
     */
    public void setTrainData(TrainInfo trainData) {
        this.trainData = trainData;
    }

    /**
     * False when trainData is null; otherwise TrainInfo decides.
     */
    public boolean isBicycleAllowed() {
        return trainData != null && trainData.isBicycleAllowed();
    }

    public boolean isWiFiAvailable() {
        return trainData != null && trainData.isWiFiAvailable();
    }

    /**
     * Same null rule: without trainData, a route reports no delays even if it has delay lists set.
     */
    public boolean hasDelays() {
        return trainData != null && trainData.hasDelays();
    }

    public boolean hasObstacles() {
        return trainData != null && trainData.hasObstacles();
    }

    public boolean hasMessage() {
        // Null and empty count as no message, while a message of only spaces counts as one.
        return message != null && !message.isEmpty();
    }
}
