/*
 * Gson request body that carries a card's numeric cuid, its only field.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardReference {

    @SerializedName("cuid")
    @Expose
    private long cuid;

    public CardReference(long cuid) {
        this.cuid = cuid;
    }
}
