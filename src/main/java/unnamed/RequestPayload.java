/*
 * Gson body for submitting a receipt: its id, the platform id, ticket requests, customers and,
 * optionally, card references. The four-argument constructor leaves cards null, and the
 * five-argument one calls it before setting cards.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestPayload {

    @SerializedName("receiptId")
    @Expose
    private int receiptId;

    @SerializedName("platformId")
    @Expose
    private int platformId;

    @SerializedName("tickets")
    @Expose
    private List<TicketRequest> tickets;

    @SerializedName("customers")
    @Expose
    private List<Customer> customers;

    /**
     * Stays null unless the five-argument constructor is used, and by default Gson then leaves it
     * out of the JSON.
     */
    @SerializedName("cards")
    @Expose
    private List<CardReference> cards;

    public RequestPayload(int receiptId, int platformId, List<TicketRequest> tickets, List<Customer> customers) {
        this.receiptId = receiptId;
        this.platformId = platformId;
        this.tickets = tickets;
        this.customers = customers;
    }

    public RequestPayload(int receiptId, int platformId, List<TicketRequest> tickets, List<Customer> customers, List<CardReference> cards) {
        this(receiptId, platformId, tickets, customers);
        this.cards = cards;
    }
}
