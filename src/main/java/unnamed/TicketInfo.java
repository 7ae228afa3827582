package unnamed;

import android.content.Context;

import java.io.Serializable;

/**
 * What the ticket detail shows of one bought ticket, taken from the server's Ticket when the
 * screen is opened, so that it can travel as an intent extra.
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
     * The validity comes from the server's start and end dates. Trip type 0 is a return ticket,
     * the receipt number names the PDF.
     */
    public TicketInfo(Context context, Ticket ticket) {
        mode = ticket.getTicketType();
        productId = ticket.getITariffProductId();
        allRelations = ticket.getGeneral() == 1;
        departureStation = ticket.getSStartStationName();
        arrivalStation = ticket.getSEndStationName();
        validFrom = DateFormatter.parseServerDateTime(context, ticket.getDtStartDate());
        validTo = DateFormatter.parseServerDateTime(context, ticket.getDtEndDate());
        dateString = DateFormatter.formatWeekdayDate(context, validFrom);
        trainType = ticket.getITariffType();
        travelClass = String.valueOf(ticket.getITariffClassId());
        ticketDate = DateFormatter.formatDateRange(context, validFrom, validTo);
        price = ticket.getFPriceValue();
        ticketId = ticket.getProductUid();
        tripType = ticket.getReturnTicket() == 1 ? 0 : 1;
        passengerType = ticket.getITariffStatusId();
        pdfId = ticket.getReceiptNumber() + ".pdf";
        qrCode = ticket.getQRCode();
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
