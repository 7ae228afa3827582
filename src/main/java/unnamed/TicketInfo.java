package unnamed;

import java.io.Serializable;

/**
 * A stored ticket as the ticket detail screen shows it, taken from its database row.
 */
public class TicketInfo implements Serializable {

    public final int mode;
    public final int productId;
    public final boolean allRelations;
    public final String departureStation;
    public final String arrivalStation;
    public final String dateString;
    public final int trainType;
    public final String travelClass;
    public final String ticketDate;
    public final double price;
    public final String ticketId;
    public final int tripType;
    public final int passengerType;
    public final long validFrom;
    public final long validTo;
    public final String pdfId;
    public final String qrCode;

    /**
     * Mode 0 (the first header title) for an active ticket, 1 for an archived one.
     */
    public TicketInfo(TicketData data) {
        mode = data.getStatus() == 1 ? 0 : 1;
        productId = data.getTicketTariffProductId();
        allRelations = data.isGeneral();
        departureStation = data.getEntryStationName();
        arrivalStation = data.getExitStationName();
        dateString = data.getDateTravelingWithDay();
        trainType = data.getTrainName();
        travelClass = data.getTravelClass();
        ticketDate = data.getDateTicketBought();
        price = data.getPrice();
        ticketId = data.getTicketId();
        tripType = data.getTypeClass();
        passengerType = data.getTariffStatusId();
        validFrom = data.getStartDate();
        validTo = data.getEndDate();
        pdfId = data.getGReceiptNumber();
        qrCode = data.getQrCode();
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
