/*
 * Carries the two ids of one purchased unit for Gson; each field is exposed and serialized under
 * its own field name, and both are fixed by the constructor.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One item of a purchase: an offer or product id, sent once per unit bought.
 */
public class TicketRequest {

    @SerializedName("ticketId")
    @Expose
    private String ticketId;

    @SerializedName("itemId")
    @Expose
    private String itemId;

    public TicketRequest(String ticketId, String itemId) {
        this.ticketId = ticketId;
        this.itemId = itemId;
    }
}
