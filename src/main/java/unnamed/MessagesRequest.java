/*
 * Request body that carries only a language code, which Gson serializes under the key "language".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessagesRequest extends JsonRequest {

    @SerializedName("language")
    @Expose
    private String language;

    public MessagesRequest(String language) {
        this.language = language;
    }
}
