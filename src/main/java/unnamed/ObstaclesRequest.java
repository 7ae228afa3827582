/*
 * Request body holding only the language code, which Gson writes under the key language.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Language 1 is English, 0 Slovenian.
 */
public class ObstaclesRequest extends JsonRequest {

    @SerializedName("language")
    @Expose
    private int language;

    public ObstaclesRequest(int language) {
        this.language = language;
    }
}
