/*
 * Holds one ticket record as plain fields with getters and setters, and Gson annotations fix the
 * JSON keys of some fields. Beyond storage, it can turn itself into a TrainObstacle line item for
 * a given quantity. It can also test whether its tariff product id is one of three fixed values.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Ticket {

    @Expose
    @SerializedName("AdditionalData")
    private TicketPricing additionalData;
    @Expose
    @SerializedName("CardRelationData")
    private RouteInfo cardRelationData;
    @Expose
    @SerializedName("CommercialProducts")
    private List<PriceBreakdown> commercialProductsList;
    /**
     * Both dates stay as the strings received; nothing here parses them, and toPriceItem passes
     * them on unchanged, null included.
     */
    private String dtEndDate;
    private String dtStartDate;
    /**
     * The capital letter matters: under Gson's default naming the field name is the JSON key, so
     * this field maps to "ExtrasData".
     */
    private List<ServiceExtension> ExtrasData;
    /**
     * Defaults to 0.0 when never set. toPriceItem uses it in six argument slots: four times as a
     * number and twice as text with " EUR" appended.
     */
    private double fPriceValue;
    private int general;
    private int iCardRelationIndex;
    private int iMonthValid;
    private int iNumberOfCoupons;
    private int iNumberOfProductsSetInterval;
    private int iNumberOfTariffClassTransitions;
    private int iTariffClassId;
    private int iTariffId;
    private int iTariffLocationId;
    /**
     * The only input of the no-argument isProductIdMestna, so a ticket whose product id was never
     * set reads as 0 there.
     */
    private int iTariffProductId;
    private int iTariffStatusId;
    private int iTariffType;
    /**
     * toPriceItem passes this id in two separate argument slots.
     */
    private int Id;
    private long lConditionalProdID;
    private long lCuid;
    private long lIntProdID;
    @Expose
    @SerializedName("PurchaseUsers")
    private List<PurchaseUser> purchaseUsersList;
    private int NumberOfPersons;
    private String ProductUid;
    private String QRCode;
    private long ReceiptNumber;
    private int ReservationId;
    private int ReturnTicket;
    private String sEndStationName;
    private String sStartStationName;
    private String sSubsidyId;
    private String sTariffClassName;
    private String sTariffLocationName;
    private String sTariffProductName;
    private String sTariffStatusName;
    /**
     * Stays null when the JSON has no such key, so callers must handle a missing list as well as
     * an empty one.
     */
    private List<Integer> SeatNumbers;
    /**
     * Serialized as "ticket_type". It is a separate value from iTariffType and from the plain Type
     * field, and these three ints are never compared or synced here.
     */
    @Expose
    @SerializedName("ticket_type")
    private int ticketType;
    private long TransactionExecutionId;
    @Expose
    @SerializedName("TransferPoints")
    private List<TripInfo> transferPointList;
    private int GroupId;
    private int Type;

    /**
     * Delegates to the static check, using this ticket's iTariffProductId.
     */
    public boolean isProductIdMestna(){
        return isProductIdMestna(iTariffProductId);
    }

    /**
     * Builds the TrainObstacle positionally from this ticket's fields, fixed zeros, an empty
     * string and a null. The price text is plain double concatenation with no rounding or currency
     * formatting: 4.5 becomes "4.5 EUR" and 3 becomes "3.0 EUR". A fresh ArrayList is passed on
     * each call, so items never share that list, and quantity goes in the last slot.
     */
    public TrainObstacle toPriceItem(int quantity){
        return new TrainObstacle(getId(),
               getSTariffStatusName(),
                "",
                getFPriceValue(),
                getFPriceValue() + " EUR",
                getFPriceValue() + " EUR",
                getITariffStatusId(),
                getFPriceValue(),
                getITariffClassId(),
                0.0d,
                getSTariffProductName(),
                getId(),
                0.0d,
                null,
                getDtStartDate(),
                getDtEndDate(),
                getITariffLocationId(),
                getITariffClassId(),
                getITariffId(),
                getSTariffStatusName(),
                getFPriceValue(),
                new ArrayList(),
                getProductUid(),
                quantity);
    }

    /**
     * Getters and setters here hand over the stored reference itself. A list returned by a getter
     * is the ticket's own list, so changing its contents changes the ticket, and a list passed to
     * a setter stays shared with the caller.
     */
    public TicketPricing getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(TicketPricing ticketPricing) {
        additionalData = ticketPricing;
    }

    public RouteInfo getCardRelationData() {
        return cardRelationData;
    }

    public void setCardRelationData(RouteInfo cardRelationData) {
        this.cardRelationData = cardRelationData;
    }

    public List<PriceBreakdown> getCommercialProductsList() {
        return commercialProductsList;
    }

    public void setCommercialProductsList(List<PriceBreakdown> list) {
        commercialProductsList = list;
    }

    public String getDtEndDate() {
        return dtEndDate;
    }

    public void setDtEndDate(String str) {
        dtEndDate = str;
    }

    public String getDtStartDate() {
        return dtStartDate;
    }

    public void setDtStartDate(String str) {
        dtStartDate = str;
    }

    public List<ServiceExtension> getExtrasData() {
        return ExtrasData;
    }

    public void setExtrasData(List<ServiceExtension> list) {
        ExtrasData = list;
    }

    /**
     * Raw price value as stored; toPriceItem reads it through this getter, so any change here
     * affects every price slot of the line item.
     */
    public double getFPriceValue() {
        return fPriceValue;
    }

    public void setFPriceValue(double d) {
        fPriceValue = d;
    }

    public int getGeneral() {
        return general;
    }

    public void setGeneral(int i) {
        general = i;
    }

    public int getICardRelationIndex() {
        return iCardRelationIndex;
    }

    public void setICardRelationIndex(int i) {
        iCardRelationIndex = i;
    }

    public int getIMonthValid() {
        return iMonthValid;
    }

    public void setIMonthValid(int i) {
        iMonthValid = i;
    }

    public int getINumberOfCoupons() {
        return iNumberOfCoupons;
    }

    public void setINumberOfCoupons(int i) {
        iNumberOfCoupons = i;
    }

    public int getINumberOfProductsSetInterval() {
        return iNumberOfProductsSetInterval;
    }

    public void setINumberOfProductsSetInterval(int i) {
        iNumberOfProductsSetInterval = i;
    }

    public int getINumberOfTariffClassTransitions() {
        return iNumberOfTariffClassTransitions;
    }

    public void setINumberOfTariffClassTransitions(int i) {
        iNumberOfTariffClassTransitions = i;
    }

    public int getITariffClassId() {
        return iTariffClassId;
    }

    public void setITariffClassId(int i) {
        iTariffClassId = i;
    }

    public int getITariffId() {
        return iTariffId;
    }

    public void setITariffId(int i) {
        iTariffId = i;
    }

    public int getITariffLocationId() {
        return iTariffLocationId;
    }

    public void setITariffLocationId(int i) {
        iTariffLocationId = i;
    }

    public int getITariffProductId() {
        return iTariffProductId;
    }

    public void setITariffProductId(int i) {
        iTariffProductId = i;
    }

    public int getITariffStatusId() {
        return iTariffStatusId;
    }

    public void setITariffStatusId(int i) {
        iTariffStatusId = i;
    }

    public int getITariffType() {
        return iTariffType;
    }

    public void setITariffType(int i) {
        iTariffType = i;
    }

    /**
     * Read twice by toPriceItem, once for each slot that takes the ticket id.
     */
    public int getId() {
        return Id;
    }

    public void setId(int i) {
        Id = i;
    }

    public long getLConditionalProdID() {
        return lConditionalProdID;
    }

    public void setLConditionalProdID(long j) {
        lConditionalProdID = j;
    }

    public long getLCuid() {
        return lCuid;
    }

    public void setLCuid(long j) {
        lCuid = j;
    }

    public long getLIntProdID() {
        return lIntProdID;
    }

    public void setLIntProdID(long j) {
        lIntProdID = j;
    }

    public List<PurchaseUser> getPurchaseUsersList() {
        return purchaseUsersList;
    }

    public void setPurchaseUsersList(List<PurchaseUser> list) {
        purchaseUsersList = list;
    }

    public int getNumberOfPersons() {
        return NumberOfPersons;
    }

    public void setNumberOfPersons(int i) {
        NumberOfPersons = i;
    }

    public String getProductUid() {
        return ProductUid;
    }

    public void setProductUid(String str) {
        ProductUid = str;
    }

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String str) {
        QRCode = str;
    }

    public long getReceiptNumber() {
        return ReceiptNumber;
    }

    public void setReceiptNumber(long j) {
        ReceiptNumber = j;
    }

    public int getReservationId() {
        return ReservationId;
    }

    public void setReservationId(int i) {
        ReservationId = i;
    }

    public int getReturnTicket() {
        return ReturnTicket;
    }

    public void setReturnTicket(int i) {
        ReturnTicket = i;
    }

    public String getSEndStationName() {
        return sEndStationName;
    }

    public void setSEndStationName(String str) {
        sEndStationName = str;
    }

    public String getSStartStationName() {
        return sStartStationName;
    }

    public void setSStartStationName(String str) {
        sStartStationName = str;
    }

    public String getSSubsidyId() {
        return sSubsidyId;
    }

    public void setSSubsidyId(String str) {
        sSubsidyId = str;
    }

    public String getSTariffClassName() {
        return sTariffClassName;
    }

    public void setSTariffClassName(String str) {
        sTariffClassName = str;
    }

    public String getSTariffLocationName() {
        return sTariffLocationName;
    }

    public void setSTariffLocationName(String str) {
        sTariffLocationName = str;
    }

    public String getSTariffProductName() {
        return sTariffProductName;
    }

    public void setSTariffProductName(String str) {
        sTariffProductName = str;
    }

    public String getSTariffStatusName() {
        return sTariffStatusName;
    }

    public void setSTariffStatusName(String str) {
        sTariffStatusName = str;
    }

    public List<Integer> getSeatNumbers() {
        return SeatNumbers;
    }

    public void setSeatNumbers(List<Integer> list) {
        SeatNumbers = list;
    }

    /**
     * Returns the value read from the "ticket_type" JSON key, not Type or iTariffType.
     */
    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int i) {
        ticketType = i;
    }

    public long getTransactionExecutionId() {
        return TransactionExecutionId;
    }

    public void setTransactionExecutionId(long j) {
        TransactionExecutionId = j;
    }

    public List<TripInfo> getTransferPointList() {
        return transferPointList;
    }

    public void setTransferPointList(List<TripInfo> list) {
        transferPointList = list;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int i) {
        GroupId = i;
    }

    public int getType() {
        return Type;
    }

    public void setType(int i) {
        Type = i;
    }

    /**
     * Returns true only for 168, 153 or 29. Any other id, including the 0 of an unset field, gives
     * false.
     */
    public static boolean isProductIdMestna(int productId){
        return productId == 168 || productId == 153 || productId == 29;
    }
}
