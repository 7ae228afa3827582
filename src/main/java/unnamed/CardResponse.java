package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The card's type: "SZ", "IJPP" or "BOTH"; anything else is not a valid card.
 */
public class CardResponse extends JsonResponse {

    @SerializedName("cardType")
    @Expose
    private String cardType;

    public String getCardType() {
        return cardType;
    }
}
