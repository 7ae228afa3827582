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

    public boolean isAllRoutesExpired() {
        return allRoutesExpired;
    }
}
