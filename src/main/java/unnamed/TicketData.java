/*
 * Carries one ticket's data: station names, purchase and travel dates as preformatted strings,
 * class and type, QR and receipt values, price, and several status fields. No validation, parsing
 * or computation happens here except in isGeneral, which reads the int general as a flag. Objects
 * are either built empty and filled by setters, or built by the long constructor, which leaves
 * four fields at their defaults for callers to set afterwards.
 */
package unnamed;

public class TicketData {
    private int stationId;
    private String entryStationName;
    private String exitStationName;
    private String dateTicketBought;
    private String dateTravelingWithDay;
    private String dateTraveling;
    private String travelClass;
    private int typeClass;
    private String ticketTypeTraveling;
    /**
     * qrCode and ticketId share a declaration but are set and read independently.
     */
    private String qrCode, ticketId;
    private double price;
    private int status;
    private boolean isFavourite;
    private int trainName;
    private int tariffStatusId;
    /**
     * receiptNumber is a long and gReceiptNumber a separate String, and the class does not keep
     * them in step.
     */
    private long receiptNumber;
    private String gReceiptNumber;
    private int general;
    /**
     * startDate and endDate are plain longs with no unit enforced here, and they are set only
     * through their setters.
     */
    private long startDate;
    private long endDate;
    /**
     * Read through isTicketValid and written by setTicketValid, and the long constructor leaves it
     * false.
     */
    private boolean isTicketValid;
    private int ticketTariffProductId;


    /**
     * Leaves every field at its default (null, 0, 0.0 or false) so setters can fill it in.
     */
    public TicketData(){}

    /**
     * Parameter order differs from field order: ticketTypeTraveling comes before typeClass, and
     * ticketId follows price, so swapping two String arguments still compiles. startDate, endDate,
     * isTicketValid and ticketTariffProductId are not parameters here, so they start at 0 or
     * false.
     */
    public TicketData(int stationId, String entryStationName, String exitStationName, String dateTicketBought, String dateTravelingWithDay, String dateTraveling, String travelClass,  String ticketTypeTraveling, int typeClass, String qrCode, double price, String ticketId, int status, boolean isFavourite, int trainName, int tariffStatusId, long receiptNumber, String gReceiptNumber, int general) {
        this.stationId = stationId;
        this.entryStationName = entryStationName;
        this.exitStationName = exitStationName;
        this.dateTicketBought = dateTicketBought;
        this.dateTravelingWithDay = dateTravelingWithDay;
        this.dateTraveling = dateTraveling;
        this.travelClass = travelClass;
        this.typeClass = typeClass;
        this.ticketTypeTraveling = ticketTypeTraveling;
        this.qrCode = qrCode;
        this.price = price;
        this.ticketId = ticketId;
        this.status = status;
        this.isFavourite = isFavourite;
        this.trainName = trainName;
        this.tariffStatusId = tariffStatusId;
        this.receiptNumber = receiptNumber;
        this.gReceiptNumber = gReceiptNumber;
        this.general = general;
    }

    public String getDateTicketBought() {
        return dateTicketBought;
    }

    public void setDateTicketBought(String dateTicketBought) {
        this.dateTicketBought = dateTicketBought;
    }

    public String getDateTraveling() {
        return dateTraveling;
    }

    public void setDateTraveling(String dateTraveling) {
        this.dateTraveling = dateTraveling;
    }

    public String getDateTravelingWithDay() {
        return dateTravelingWithDay;
    }

    public void setDateTravelingWithDay(String dateTravelingWithDay) {
        this.dateTravelingWithDay = dateTravelingWithDay;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getEntryStationName() {
        return entryStationName;
    }

    public void setEntryStationName(String entryStationName) {
        this.entryStationName = entryStationName;
    }

    public String getExitStationName() {
        return exitStationName;
    }

    public void setExitStationName(String exitStationName) {
        this.exitStationName = exitStationName;
    }

    /**
     * Boolean accessors pair is with set, so the setters are named setFavourite and
     * setTicketValid, without the is prefix.
     */
    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public String getGReceiptNumber() {
        return gReceiptNumber;
    }

    public void setGReceiptNumber(String gReceiptNumber) {
        this.gReceiptNumber = gReceiptNumber;
    }

    /**
     * Returns the raw int, while isGeneral reduces it to a flag.
     */
    public int getGeneral() {
        return general;
    }

    public void setGeneral(int general) {
        this.general = general;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public long getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(long receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTariffStatusId() {
        return tariffStatusId;
    }

    public void setTariffStatusId(int tariffStatusId) {
        this.tariffStatusId = tariffStatusId;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public int getTicketTariffProductId() {
        return ticketTariffProductId;
    }

    public void setTicketTariffProductId(int ticketTariffProductId) {
        this.ticketTariffProductId = ticketTariffProductId;
    }

    public String getTicketTypeTraveling() {
        return ticketTypeTraveling;
    }

    public void setTicketTypeTraveling(String ticketTypeTraveling) {
        this.ticketTypeTraveling = ticketTypeTraveling;
    }

    public boolean isTicketValid() {
        return isTicketValid;
    }

    public void setTicketValid(boolean ticketValid) {
        isTicketValid = ticketValid;
    }

    public int getTrainName() {
        return trainName;
    }

    public void setTrainName(int trainName) {
        this.trainName = trainName;
    }

    public String getTravelClass() {
        return travelClass;
    }

    public void setTravelClass(String travelClass) {
        this.travelClass = travelClass;
    }

    public int getTypeClass() {
        return typeClass;
    }

    public void setTypeClass(int typeClass) {
        this.typeClass = typeClass;
    }

    /**
     * Only the exact value 1 counts: general 1 gives true, and 0, 2 or -1 all give false.
     */
    public boolean isGeneral() {
        return this.general == 1;
    }
}
