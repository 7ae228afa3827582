/*
 * Holds one trip's data for Gson. Only tripId and trainData carry @Expose and serialized names. A
 * Gson built to require @Expose therefore reads and writes just those two fields. The other four
 * are set through their setters, or mapped by field name under a Gson without that requirement.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripInfo {
    @Expose
    @SerializedName("tripId")
    private int tripId;

    @Expose
    @SerializedName("sTrainData")
    private TrainInfo trainData;

    private String departureTime;
    private String sTransferStation;
    private int iTransferStationId;
    /**
     * Separate from the exposed tripId; the two ids are set independently and can differ.
     */
    private int iTripId;

    public String getDepartureTime() {
        return departureTime;
    }

    public TrainInfo getTrainData() {
        return trainData;
    }

    public int getTripId() {
        return tripId;
    }

    public int getiTransferStationId() {
        return iTransferStationId;
    }

    public int getiTripId() {
        return iTripId;
    }

    public String getsTransferStation() {
        return sTransferStation;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setTrainData(TrainInfo trainData) {
        this.trainData = trainData;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public void setiTransferStationId(int iTransferStationId) {
        this.iTransferStationId = iTransferStationId;
    }

    public void setiTripId(int iTripId) {
        this.iTripId = iTripId;
    }

    public void setsTransferStation(String sTransferStation) {
        this.sTransferStation = sTransferStation;
    }
}
