/*
 * Response to the station list request: the JsonResponse fields plus the stations, read from
 * listOfStations.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StationsResponse extends JsonResponse {

    @SerializedName("listOfStations")
    @Expose
    private List<StationEntry> listOfStations;

    /**
     * Null when the answer has no listOfStations key.
     */
    public List<StationEntry> getListOfStations() {
        return listOfStations;
    }
}
