/*
 * JSON response that adds the card type, read from the key cardType, to JsonResponse's fields. If
 * the key is absent from the JSON, the field stays null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The card's type; INVALID when the number is no card.
 */
public class CardResponse extends JsonResponse {

    @SerializedName("cardType")
    @Expose
    private CardType cardType;

    public CardType getCardType() {
        return cardType;
    }
}
