/*
 * Serializable snapshot of one stored ticket that the detail screen reads. The constructor copies
 * every value from a TicketData into final fields, and the class only offers getters. Later
 * changes to the stored row therefore do not reach an instance that already exists. All fields are
 * primitives or Strings, so default Java serialization needs no extra code.
 */
package unnamed;

import java.io.Serializable;

/**
 * What the ticket detail shows of one bought ticket, taken from its stored row when the screen
 * is opened, so that it can travel as an intent extra.
 */
public class TicketInfo implements Serializable {

    private final int mode;
    private final int productId;
    private final boolean allRelations;
    private final String departureStation;
    private final String arrivalStation;
    private final String dateString;
    private final int trainType;
    private final String travelClass;
    private final String ticketDate;
    private final double price;
    private final String ticketId;
    private final int tripType;
    private final int passengerType;
    private final long validFrom;
    private final long validTo;
    private final String pdfId;
    private final String qrCode;

    /**
     * Taken from the stored ticket row, which holds the server's ticket (TicketsStorage).
     */
    public TicketInfo(TicketData ticket) {
        // Throws NumberFormatException when the stored value is null or is not a decimal integer,
        // so no TicketInfo is created for such a row.
        mode = Integer.parseInt(ticket.getTicketTypeTraveling());
        productId = ticket.getTicketTariffProductId();
        allRelations = ticket.isGeneral();
        departureStation = ticket.getEntryStationName();
        arrivalStation = ticket.getExitStationName();
        // validFrom and validTo are copied as long values; this class neither converts nor checks
        // them.
        validFrom = ticket.getStartDate();
        validTo = ticket.getEndDate();
        // Two separate date strings are kept: dateString from getDateTravelingWithDay and
        // ticketDate from getDateTraveling.
        dateString = ticket.getDateTravelingWithDay();
        trainType = ticket.getTrainName();
        travelClass = ticket.getTravelClass();
        ticketDate = ticket.getDateTraveling();
        price = ticket.getPrice();
        ticketId = ticket.getTicketId();
        tripType = ticket.getTypeClass();
        passengerType = ticket.getTariffStatusId();
        // The pdf id comes from getGReceiptNumber and is stored as it is.
        pdfId = ticket.getGReceiptNumber();
        qrCode = ticket.getQrCode();
    }

    public int getMode() {
        return mode;
    }

    public int getProductId() {
        return productId;
    }

    public boolean isAllRelations() {
        return allRelations;
    }

    public String getDepartureStation() {
        return departureStation;
    }

    public String getArrivalStation() {
        return arrivalStation;
    }

    public String getDateString() {
        return dateString;
    }

    public int getTrainType() {
        return trainType;
    }

    public String getTravelClass() {
        return travelClass;
    }

    public String getTicketDate() {
        return ticketDate;
    }

    public double getPrice() {
        return price;
    }

    public String getTicketId() {
        return ticketId;
    }

    public int getTripType() {
        return tripType;
    }

    public int getPassengerType() {
        return passengerType;
    }

    public long getValidFrom() {
        return validFrom;
    }

    public long getValidTo() {
        return validTo;
    }

    public String getPdfId() {
        return pdfId;
    }

    public String getQrCode() {
        return qrCode;
    }
}
