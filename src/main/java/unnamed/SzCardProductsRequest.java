/*
 * Request body for card products on a route: start and end station ids, a date string, cuid and
 * ticket type, all written through setters.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SzCardProductsRequest extends JsonRequest {

    /**
     * Primitive ints default to 0, so an id that is never set is still sent, as 0.
     */
    @SerializedName("startStationId")
    @Expose
    private int startStationId;

    @SerializedName("endStationId")
    @Expose
    private int endStationId;

    @SerializedName("date")
    @Expose
    private String date;

    /**
     * Boxed so that it stays null until setCuid runs; by default Gson leaves out null fields, so
     * the key is then absent.
     */
    @SerializedName("cuid")
    @Expose
    private Long cuid;

    @SerializedName("ticketType")
    @Expose
    private int ticketType;

    public void setStartStationId(int startStationId) {
        this.startStationId = startStationId;
    }

    public void setEndStationId(int endStationId) {
        this.endStationId = endStationId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCuid(long cuid) {
        this.cuid = cuid;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }
}
