/*
 * Holds one travel ticket's data as plain fields, filled either through the setters or by Gson,
 * which maps the JSON keys ticket_type and mStations onto two renamed fields. Most methods only
 * get or set one field, but a few derive display values from several: the itinerary joins the
 * station list, the distance text adds the route's distance, the validity text picks a date format
 * by ticket type, and the product category depends on the general flag. These helpers read
 * stations, CardRelationData, AdditionalData and the two date strings, so those must be set before
 * calling them or a null dereference follows.
 */
package unnamed;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velnefen.sz.slovenskezeleznice.R;

import java.util.ArrayList;

public class TravelTicket {
    private int Id;
    /**
     * With Gson this field is read from and written to the JSON key ticket_type; the Expose flags
     * matter only when Gson is set to exclude unannotated fields, and then this field and stations
     * are the only two Gson handles.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("ticket_type")
    private int ticketType;
    private String ProductUid;
    private int NumberOfPersons;
    private int selectedTicketNumber;
    private long lCuid;
    private int Type;
    private int GroupId;
    private int TransactionExecutionId;
    private int ReservationId;
    private int ReceiptNumber;
    private String QRCode;
    private int ReturnTicket;
    /**
     * Both date strings are parsed by DateFormatter.parseServerDateTime in getValidityText, so
     * their format must suit that parser.
     */
    private String dtEndDate;
    private String dtStartDate;
    /**
     * Supplies the distance for getItinerarTextWithDistance; a null value here makes that method
     * throw.
     */
    private RouteInfo CardRelationData;
    /**
     * getVehicleTypeName dereferences this, so a null value throws NullPointerException there.
     */
    private TicketPricing AdditionalData;
    /**
     * The getter and setter hand over this array reference as is, with no copy in either
     * direction.
     */
    private int[] SeatNumbers;
    private String ExtrasData;
    private double fPriceValue;
    private int iCardRelationIndex;
    private int iMonthValid;
    private int iNumberOfCoupons;
    private int iNumberOfProductsSetInterval;
    private int iNumberOfTariffClassTransitions;
    private int iServiceProviderId;
    private int iTariffClassId;
    private int iTariffId;
    private int iTariffLocationId;
    private int iTariffProductId;
    private int iTariffStatusId;
    private int iTariffType;
    private int lConditionalProdID;
    private int lIntProdID;
    private String sEndStationName;
    private String sStartStationName;
    private String sSubsidyId;
    private String sTariffClassName;
    private String sTariffLocationName;
    private String sTariffProductName;
    private String sTariffStatusName;
    /**
     * Only the value 1 is treated specially, by getTarrifProductCategory; every other value,
     * including the default 0, selects the other category.
     */
    private int general;
    /**
     * Gson maps this to the JSON key mStations; getItinerarText walks it in list order, so the
     * stored order is the order shown in the itinerary.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("mStations")
    private ArrayList<RelationResponse.Station> stations;

    public TicketPricing getAdditionalData() {
        return AdditionalData;
    }

    public RouteInfo getCardRelationData() {
        return CardRelationData;
    }

    public String getDtEndDate() {
        return dtEndDate;
    }

    public String getDtStartDate() {
        return dtStartDate;
    }

    public String getExtrasData() {
        return ExtrasData;
    }

    public int getGeneral() {
        return general;
    }

    public int getGroupId() {
        return GroupId;
    }

    public int getId() {
        return Id;
    }

    /**
     * Joins station names with " - ", e.g. [A, B, C] gives "A - B - C" and [A] gives "A". An
     * empty list gives "", and a null list throws NullPointerException.
     */
    public String getItinerarText() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < getStations().size(); i++) {
            // The size check keeps a one-station list out of this branch, so [A] falls through to
            // the last-element branch and gets no trailing separator.
            if (i == 0 && getStations().size() > 1) {
                stringBuilder.append(getStations().get(i).getStationName());
                stringBuilder.append(" - ");
            } else if (i == getStations().size() - 1) {
                stringBuilder.append(getStations().get(i).getStationName());
            } else {
                // Middle elements, such as B in [A, B, C], get the same treatment as the first:
                // name, then separator.
                stringBuilder.append(getStations().get(i).getStationName());
                stringBuilder.append(" - ");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Appends a space and the localized distance_km string filled with the relation's distance
     * divided by 1000; with an empty station list the result therefore starts with that space.
     */
    public String getItinerarTextWithDistance(Context context) {
        return getItinerarText() + " " + context.getString(R.string.distance_km, getCardRelationData().getIDistance() / 1000);
    }

    public int getNumberOfPersons() {
        return NumberOfPersons;
    }

    public String getProductUid() {
        return ProductUid;
    }

    public String getQRCode() {
        return QRCode;
    }

    public int getReceiptNumber() {
        return ReceiptNumber;
    }

    public int getReservationId() {
        return ReservationId;
    }

    public int getReturnTicket() {
        return ReturnTicket;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it change this ticket's seats
     * too.
     */
    public int[] getSeatNumbers() {
        return SeatNumbers;
    }

    public int getSelectedTicketNumber() {
        return selectedTicketNumber;
    }

    /**
     * Returns the live list, so callers that add or remove stations change what getItinerarText
     * prints.
     */
    public ArrayList<RelationResponse.Station> getStations() {
        return stations;
    }

    /**
     * Returns 519 when general is exactly 1 and 799 for any other value, e.g. general 0 or 2 both
     * give 799.
     */
    public int getTarrifProductCategory() {
        return general == 1 ? 519 : 799;
    }

    public int getTicketType() {
        return ticketType;
    }

    public int getTransactionExecutionId() {
        return TransactionExecutionId;
    }

    public int getType() {
        return Type;
    }

    /**
     * Chooses the format from ticketType, not from iTariffType: type 1 gets
     * DateFormatter.formatShortDayRange, types 2, 3 and 4 get formatDateRange, and any other type,
     * including the default 0, returns an empty string without parsing the dates at all.
     */
    public String getValidityText(Context context) {
        int tarriff = getTicketType();
        switch (tarriff) {
            case 1:
                return DateFormatter.formatShortDayRange(context, DateFormatter.parseServerDateTime(context, getDtStartDate()), DateFormatter.parseServerDateTime(context, getDtEndDate()));
            case 2:
            case 3:
            case 4:
                return DateFormatter.formatDateRange(context, DateFormatter.parseServerDateTime(context, getDtStartDate()), DateFormatter.parseServerDateTime(context, getDtEndDate()));
        }
        return "";
    }

    /**
     * Returns a string resource id rather than text; the call below still throws when
     * AdditionalData is null.
     */
    public int getVehicleTypeName() {
        // The vehicle type is read, but every type maps to the same label.
        getAdditionalData().getVehicleTypeId();
        return R.string.train_type_lp;
    }

    public double getfPriceValue() {
        return fPriceValue;
    }

    public int getiCardRelationIndex() {
        return iCardRelationIndex;
    }

    public int getiMonthValid() {
        return iMonthValid;
    }

    public int getiNumberOfCoupons() {
        return iNumberOfCoupons;
    }

    public int getiNumberOfProductsSetInterval() {
        return iNumberOfProductsSetInterval;
    }

    public int getiNumberOfTariffClassTransitions() {
        return iNumberOfTariffClassTransitions;
    }

    public int getiServiceProviderId() {
        return iServiceProviderId;
    }

    public int getiTariffClassId() {
        return iTariffClassId;
    }

    public int getiTariffId() {
        return iTariffId;
    }

    public int getiTariffLocationId() {
        return iTariffLocationId;
    }

    public int getiTariffProductId() {
        return iTariffProductId;
    }

    public int getiTariffStatusId() {
        return iTariffStatusId;
    }

    public int getiTariffType() {
        return iTariffType;
    }

    public int getlConditionalProdID() {
        return lConditionalProdID;
    }

    public long getlCuid() {
        return lCuid;
    }

    public int getlIntProdID() {
        return lIntProdID;
    }

    public String getsEndStationName() {
        return sEndStationName;
    }

    public String getsStartStationName() {
        return sStartStationName;
    }

    public String getsSubsidyId() {
        return sSubsidyId;
    }

    public String getsTariffClassName() {
        return sTariffClassName;
    }

    public String getsTariffLocationName() {
        return sTariffLocationName;
    }

    public String getsTariffProductName() {
        return sTariffProductName;
    }

    public String getsTariffStatusName() {
        return sTariffStatusName;
    }

    public void setAdditionalData(TicketPricing additionalData) {
        AdditionalData = additionalData;
    }

    public void setCardRelationData(RouteInfo cardRelationData) {
        CardRelationData = cardRelationData;
    }

    public void setDtEndDate(String dtEndDate) {
        this.dtEndDate = dtEndDate;
    }

    public void setDtStartDate(String dtStartDate) {
        this.dtStartDate = dtStartDate;
    }

    public void setExtrasData(String extrasData) {
        ExtrasData = extrasData;
    }

    public void setGeneral(int general) {
        this.general = general;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setNumberOfPersons(int numberOfPersons) {
        NumberOfPersons = numberOfPersons;
    }

    public void setProductUid(String productUid) {
        ProductUid = productUid;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public void setReceiptNumber(int receiptNumber) {
        ReceiptNumber = receiptNumber;
    }

    public void setReservationId(int reservationId) {
        ReservationId = reservationId;
    }

    public void setReturnTicket(int returnTicket) {
        ReturnTicket = returnTicket;
    }

    /**
     * Stores the caller's array without copying, so later changes to it show through
     * getSeatNumbers.
     */
    public void setSeatNumbers(int[] seatNumbers) {
        SeatNumbers = seatNumbers;
    }

    public void setSelectedTicketNumber(int selectedTicketNumber) {
        this.selectedTicketNumber = selectedTicketNumber;
    }

    /**
     * Replaces the list getItinerarText reads; passing null makes that method throw.
     */
    public void setStations(ArrayList<RelationResponse.Station> stations) {
        this.stations = stations;
    }

    /**
     * Changing this switches which branch getValidityText takes.
     */
    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public void setTransactionExecutionId(int transactionExecutionId) {
        TransactionExecutionId = transactionExecutionId;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setfPriceValue(double fPriceValue) {
        this.fPriceValue = fPriceValue;
    }

    public void setiCardRelationIndex(int iCardRelationIndex) {
        this.iCardRelationIndex = iCardRelationIndex;
    }

    public void setiMonthValid(int iMonthValid) {
        this.iMonthValid = iMonthValid;
    }

    public void setiNumberOfCoupons(int iNumberOfCoupons) {
        this.iNumberOfCoupons = iNumberOfCoupons;
    }

    public void setiNumberOfProductsSetInterval(int iNumberOfProductsSetInterval) {
        this.iNumberOfProductsSetInterval = iNumberOfProductsSetInterval;
    }

    public void setiNumberOfTariffClassTransitions(int iNumberOfTariffClassTransitions) {
        this.iNumberOfTariffClassTransitions = iNumberOfTariffClassTransitions;
    }

    public void setiServiceProviderId(int iServiceProviderId) {
        this.iServiceProviderId = iServiceProviderId;
    }

    public void setiTariffClassId(int iTariffClassId) {
        this.iTariffClassId = iTariffClassId;
    }

    public void setiTariffId(int iTariffId) {
        this.iTariffId = iTariffId;
    }

    public void setiTariffLocationId(int iTariffLocationId) {
        this.iTariffLocationId = iTariffLocationId;
    }

    public void setiTariffProductId(int iTariffProductId) {
        this.iTariffProductId = iTariffProductId;
    }

    public void setiTariffStatusId(int iTariffStatusId) {
        this.iTariffStatusId = iTariffStatusId;
    }

    public void setiTariffType(int iTariffType) {
        this.iTariffType = iTariffType;
    }

    public void setlConditionalProdID(int lConditionalProdID) {
        this.lConditionalProdID = lConditionalProdID;
    }

    public void setlCuid(long lCuid) {
        this.lCuid = lCuid;
    }

    public void setlIntProdID(int lIntProdID) {
        this.lIntProdID = lIntProdID;
    }

    public void setsEndStationName(String sEndStationName) {
        this.sEndStationName = sEndStationName;
    }

    public void setsStartStationName(String sStartStationName) {
        this.sStartStationName = sStartStationName;
    }

    public void setsSubsidyId(String sSubsidyId) {
        this.sSubsidyId = sSubsidyId;
    }

    public void setsTariffClassName(String sTariffClassName) {
        this.sTariffClassName = sTariffClassName;
    }

    public void setsTariffLocationName(String sTariffLocationName) {
        this.sTariffLocationName = sTariffLocationName;
    }

    public void setsTariffProductName(String sTariffProductName) {
        this.sTariffProductName = sTariffProductName;
    }

    public void setsTariffStatusName(String sTariffStatusName) {
        this.sTariffStatusName = sTariffStatusName;
    }
}
