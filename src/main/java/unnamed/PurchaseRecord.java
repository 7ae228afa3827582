/*
 * Holds one record of values as private fields, each with a plain getter and setter and no logic,
 * validation or defaults beyond Java's zero, false and null. Most field names start with an
 * upper-case letter, so a reflection-based mapper such as Gson, which by default uses field names
 * as JSON keys, reads and writes keys spelled exactly like them; the one lower-case field uses
 * @SerializedName to keep its key in that same capitalised style.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseRecord {
    /**
     * A double holds binary fractions, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004,
     * which matters if callers total or compare amounts.
     */
    private double Amount;
    private String BankOrderId;
    private long CUID;
    private int Counter;
    private int CurrencyId;
    private String CurrencyName;
    private int Id;
    private int InsertSource;
    /**
     * Times are kept as raw strings with no parsing or format check here; string order matches
     * time order only for fixed-width formats, since "10" sorts before "9".
     */
    private String   InsertedTime;
    private String MSISDN;
    private int NumberOfCupons;
    private int ProductId;
    private String ProductName;
    @Expose
    @SerializedName("ProductRelation")
    private RouteRelation productRelation;
    private int ProductsAndTariffsId;
    private int PurchaseType;
    /**
     * ReceiptNumber, CUID and TrId are 64-bit longs, so JSON numbers above the int range of
     * 2147483647 still fit without overflow.
     */
    private long ReceiptNumber;
    private int ServiceProviderId;
    private int TariffClassId;
    private String TariffClassName;
    private int TariffId;
    private long TrId;
    private String ValidFrom;
    private String ValidTo;
    private int ZoneId;
    private String ZoneName;

    public double getAmount() {
        return Amount;
    }

    public String getBankOrderId() {
        return BankOrderId;
    }

    public long getCUID() {
        return CUID;
    }

    public int getCounter() {
        return Counter;
    }

    public int getCurrencyId() {
        return CurrencyId;
    }

    public String getCurrencyName() {
        return CurrencyName;
    }

    public int getId() {
        return Id;
    }

    public int getInsertSource() {
        return InsertSource;
    }

    public String getInsertedTime() {
        return InsertedTime;
    }

    public String getMSISDN() {
        return MSISDN;
    }

    public int getNumberOfCupons() {
        return NumberOfCupons;
    }

    public int getProductId() {
        return ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public RouteRelation getProductRelation() {
        return productRelation;
    }

    public int getProductsAndTariffsId() {
        return ProductsAndTariffsId;
    }

    public int getPurchaseType() {
        return PurchaseType;
    }

    public long getReceiptNumber() {
        return ReceiptNumber;
    }

    public int getServiceProviderId() {
        return ServiceProviderId;
    }

    public int getTariffClassId() {
        return TariffClassId;
    }

    public String getTariffClassName() {
        return TariffClassName;
    }

    public int getTariffId() {
        return TariffId;
    }

    public long getTrId() {
        return TrId;
    }

    public String getValidFrom() {
        return ValidFrom;
    }

    public String getValidTo() {
        return ValidTo;
    }

    public int getZoneId() {
        return ZoneId;
    }

    public String getZoneName() {
        return ZoneName;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setBankOrderId(String bankOrderId) {
        BankOrderId = bankOrderId;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the value
     * would go back into the parameter and the field would stay 0.
     */
    public void setCUID(long CUID) {
        this.CUID = CUID;
    }

    public void setCounter(int counter) {
        Counter = counter;
    }

    public void setCurrencyId(int currencyId) {
        CurrencyId = currencyId;
    }

    public void setCurrencyName(String currencyName) {
        CurrencyName = currencyName;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setInsertSource(int insertSource) {
        InsertSource = insertSource;
    }

    public void setInsertedTime(String insertedTime) {
        InsertedTime = insertedTime;
    }

    /**
     * Same shadowing as setCUID: dropping this. would leave MSISDN null.
     */
    public void setMSISDN(String MSISDN) {
        this.MSISDN = MSISDN;
    }

    public void setNumberOfCupons(int numberOfCupons) {
        NumberOfCupons = numberOfCupons;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    /**
     * Stores the reference it is given, so later changes to that RouteRelation object are visible
     * through getProductRelation().
     */
    public void setProductRelation(RouteRelation productRelation) {
        this.productRelation = productRelation;
    }

    public void setProductsAndTariffsId(int productsAndTariffsId) {
        ProductsAndTariffsId = productsAndTariffsId;
    }

    public void setPurchaseType(int purchaseType) {
        PurchaseType = purchaseType;
    }

    public void setReceiptNumber(long receiptNumber) {
        ReceiptNumber = receiptNumber;
    }

    public void setServiceProviderId(int serviceProviderId) {
        ServiceProviderId = serviceProviderId;
    }

    public void setTariffClassId(int tariffClassId) {
        TariffClassId = tariffClassId;
    }

    public void setTariffClassName(String tariffClassName) {
        TariffClassName = tariffClassName;
    }

    public void setTariffId(int tariffId) {
        TariffId = tariffId;
    }

    public void setTrId(long trId) {
        TrId = trId;
    }

    /**
     * Any string, including null, is accepted; nothing here checks that ValidFrom comes before
     * ValidTo.
     */
    public void setValidFrom(String validFrom) {
        ValidFrom = validFrom;
    }

    public void setValidTo(String validTo) {
        ValidTo = validTo;
    }

    public void setZoneId(int zoneId) {
        ZoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        ZoneName = zoneName;
    }
}
