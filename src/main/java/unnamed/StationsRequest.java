/*
 * Request body for the station list that carries a timeStamp string alongside what JsonRequest
 * adds.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StationsRequest extends JsonRequest {

    /**
     * Stays null until setTimeStamp is called.
     */
    @SerializedName("timeStamp")
    @Expose
    private String timeStamp;

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
