/*
 * Gson data object for one stop of a route: Gson fills the id, name and arrival time from the keys
 * in SerializedName, and the getters only read them back.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A stop of a route, with its arrival time (HH:mm:ss).
 */
public class Station {

    @SerializedName("idStation")
    @Expose
    private int idStation;

    @SerializedName("stationName")
    @Expose
    private String stationName;

    /**
     * Kept as the server's text and never parsed here, so any malformed time reaches the caller
     * unchanged.
     */
    @SerializedName("arrivalTime")
    @Expose
    private String arrivalTime;

    public int getIdStation() {
        return idStation;
    }

    public String getStationName() {
        return stationName;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }
}
