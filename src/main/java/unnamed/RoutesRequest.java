/*
 * Body of a route search request, which Gson writes under the annotated names: the start and end
 * station IDs, a date string, a reverse flag and a language code.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoutesRequest extends JsonRequest {

    @SerializedName("startStationId")
    @Expose
    private int startStationId;

    @SerializedName("endStationId")
    @Expose
    private int endStationId;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("reverse")
    @Expose
    private boolean reverse;

    @SerializedName("language")
    @Expose
    private int language;

    /**
     * There are only setters, so a field that is never set keeps its default: 0 for the station
     * IDs and language, false for reverse, and null for the date.
     */
    public void setStartStationId(int startStationId) {
        this.startStationId = startStationId;
    }

    public void setEndStationId(int endStationId) {
        this.endStationId = endStationId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void setLanguage(int language) {
        this.language = language;
    }
}
