/*
 * Gson response carrying the tickets under ticketList; the getter returns null when that key is
 * missing.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReceiptResponse extends JsonResponse {

    @SerializedName("ticketList")
    @Expose
    private List<Ticket> ticketList;

    public List<Ticket> getTicketList() {
        return ticketList;
    }
}
