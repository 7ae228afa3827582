/*
 * Mutable station record that Gson fills from the capitalized keys in SerializedName.
 * StationsResponse carries a list of these, StationsStorage saves such lists to the local table,
 * and StationsAdapter shows each one's name. The setters let code other than Gson build or change
 * entries.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A station as the server lists it and as the station table stores it.
 */
public class StationEntry {
    @SerializedName("StationId")
    private int stationId;
    @SerializedName("StationName")
    private String stationName;
    /**
     * An int code that is stored and returned as it is; nothing here gives its values a meaning.
     */
    @SerializedName("Status")
    private int status;
    @SerializedName("IsAbroad")
    private boolean isAbroad;
    @SerializedName("Time")
    private String time;

    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The getter keeps the prefix "getIs", so callers must use this name rather than isAbroad().
     */
    public boolean getIsAbroad() {
        return isAbroad;
    }

    public void setIsAbroad(boolean isAbroad) {
        this.isAbroad = isAbroad;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
