/*
 * JSON request that adds the card number, as text under the key cuid, to JsonRequest's fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardRequest extends JsonRequest {

    @SerializedName("cuid")
    @Expose
    private String cuid;

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }
}
