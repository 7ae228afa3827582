/*
 * A mutable bean holding one product's tariff data: ids, names, amounts, validity text, and
 * several extension lists. Every field has a plain getter and setter, and nothing is validated or
 * derived. Primitive fields read 0 and reference fields read null until they are set. Getters
 * return the stored list references themselves, so a caller that changes a returned list also
 * changes this object.
 */
package unnamed;

import java.util.List;

public class ProductDetails {
    private int iTariffId;

    private String sTariffGuid;

    private int iProductId;

    private String sProductName;

    private int iTarrifClassId;

    private String sTarrifClassName;

    private int iTarrifStatusId;

    private String sTarrifStatusName;

    /**
     * Stored as a double, so arithmetic on amounts carries binary floating-point rounding. Nothing
     * here rounds the value or checks its sign.
     */
    private double BaseAmount;

    /**
     * Set separately from BaseAmount, dVAT and dDiscountValue. This class never computes any one
     * of them from the others.
     */
    private double PriceAmount;

    private double dVAT;

    private double dDiscountValue;

    /**
     * Elements are untyped Objects, so readers must cast them. The setter keeps the caller's list
     * reference rather than a copy.
     */
    private List<Object> extensionsDiscount;

    private List<Object> extensionsAccessories;

    /**
     * A single object rather than a list. It stays null until setExtensionOfProduct is called.
     */
    private ProductExtension extensionOfProduct;

    /**
     * Kept as raw text. No date format is parsed or checked here, so any string is accepted.
     */
    private String dProductValidFrom;

    /**
     * This getter sits apart from its setter, setdProductValidFrom, which appears further down
     * next to the dProductValidTo accessors.
     */
    public String getdProductValidFrom() {
        return dProductValidFrom;
    }

    private String dProductValidTo;

    /**
     * Defaults to 0 when never set, and 0 cannot be told apart from an explicit 0.
     */
    private int iTariffLocationId;

    private int iSeatClassId;

    public double getdDiscountValue() {
        return dDiscountValue;
    }

    public void setdDiscountValue(double dDiscountValue) {
        this.dDiscountValue = dDiscountValue;
    }

    public int getiTariffId() {
        return iTariffId;
    }

    public int getiSeatClassId() {
        return iSeatClassId;
    }

    public void setiSeatClassId(int iSeatClassId) {
        this.iSeatClassId = iSeatClassId;
    }

    public int getiTariffLocationId() {
        return iTariffLocationId;
    }

    public void setiTariffLocationId(int iTariffLocationId) {
        this.iTariffLocationId = iTariffLocationId;
    }

    public void setiTariffId(int iTariffId) {
        this.iTariffId = iTariffId;
    }

    /**
     * @return sTariffGuid
     */
    public String getsTariffGuidField() {
        // Reads the sTariffGuid field, even though the accessor names carry a Field suffix that
        // the field itself does not have.
        return sTariffGuid;
    }

    /**
     * @param sTariffGuidField
     */
    public void setsTariffGuidField(String sTariffGuidField) {
        this.sTariffGuid = sTariffGuidField;
    }

    /**
     * @return iProductId
     */
    public int getIProductId() {
        // The accessors from here on capitalise the prefix letter, as in getIProductId, unlike
        // getiTariffId and getiSeatClassId above. Code that binds by accessor name must use each
        // name as written.
        return iProductId;
    }

    /**
     * @param iProductId
     */
    public void setIProductId(int iProductId) {
        this.iProductId = iProductId;
    }

    /**
     * @return sProductName
     */
    public String getSProductName() {
        return sProductName;
    }

    /**
     * @param sProductName
     */
    public void setSProductName(String sProductName) {
        this.sProductName = sProductName;
    }

    /**
     * @return iTarrifClassId
     */
    public int getITarrifClassId() {
        return iTarrifClassId;
    }

    /**
     * @param iTarrifClassId
     */
    public void setITarrifClassId(int iTarrifClassId) {
        this.iTarrifClassId = iTarrifClassId;
    }

    /**
     * @return sTarrifClassName
     */
    public String getSTarrifClassName() {
        return sTarrifClassName;
    }

    /**
     * @param sTarrifClassName
     */
    public void setSTarrifClassName(String sTarrifClassName) {
        this.sTarrifClassName = sTarrifClassName;
    }

    /**
     * @return iTarrifStatusId
     */
    public int getITarrifStatusId() {
        return iTarrifStatusId;
    }

    /**
     * @param iTarrifStatusId
     */
    public void setITarrifStatusId(int iTarrifStatusId) {
        this.iTarrifStatusId = iTarrifStatusId;
    }

    /**
     * @return sTarrifStatusName
     */
    public String getSTarrifStatusName() {
        return sTarrifStatusName;
    }

    /**
     * @param sTarrifStatusName
     */
    public void setSTarrifStatusName(String sTarrifStatusName) {
        this.sTarrifStatusName = sTarrifStatusName;
    }

    /**
     * @return BaseAmount
     */
    public double getBaseAmount() {
        return BaseAmount;
    }

    /**
     * @param BaseAmount
     */
    public void setBaseAmount(double BaseAmount) {
        this.BaseAmount = BaseAmount;
    }

    /**
     * @return PriceAmount
     */
    public double getPriceAmount() {
        return PriceAmount;
    }

    /**
     * @param PriceAmount
     */
    public void setPriceAmount(double PriceAmount) {
        this.PriceAmount = PriceAmount;
    }

    /**
     * @return dVAT
     */
    public double getdVAT() {
        return dVAT;
    }

    /**
     * @param dVAT
     */
    public void setdVAT(double dVAT) {
        this.dVAT = dVAT;
    }

    /**
     * @return extensionsDiscount
     */
    public List<Object> getExtensionsDiscount() {
        return extensionsDiscount;
    }

    /**
     * @param extensionsDiscount
     */
    public void setExtensionsDiscount(List<Object> extensionsDiscount) {
        this.extensionsDiscount = extensionsDiscount;
    }

    /**
     * @return extensionsAccessories
     */

    public List<Object> getExtensionsAccessories() {
        return extensionsAccessories;
    }

    /**
     * @param extensionsAccessories
     */
    public void setExtensionsAccessories(List<Object> extensionsAccessories) {
        this.extensionsAccessories = extensionsAccessories;
    }

    /**
     * @return extensionOfProduct
     */
    public ProductExtension getExtensionOfProduct() {
        return extensionOfProduct;
    }

    /**
     * @param extensionOfProduct
     */
    public void setExtensionOfProduct(ProductExtension extensionOfProduct) {
        this.extensionOfProduct = extensionOfProduct;
    }

    /**
     * @param dProductValidFrom
     */
    public void setdProductValidFrom(String dProductValidFrom) {
        this.dProductValidFrom = dProductValidFrom;
    }

    /**
     * @return dProductValidTo
     */
    public String getdProductValidTo() {
        return dProductValidTo;
    }

    /**
     * @param dProductValidTo
     */
    public void setdProductValidTo(String dProductValidTo) {
        this.dProductValidTo = dProductValidTo;
    }

    /**
     * A typed selection kept apart from the untyped extensionsDiscount list. Nothing here checks
     * that the selection appears in that list.
     */
    private ExtensionInfo selectedExtensionDiscount;

    /**
     * Holds the chosen accessories as typed objects, separately from extensionsAccessories. The
     * setter stores the caller's list as given.
     */
    private List<Accessory> selectedExtenisonAccessories;

    public ExtensionInfo getSelectedExtensionDiscount() {
        return selectedExtensionDiscount;
    }

    public void setSelectedExtensionDiscount(ExtensionInfo selectedExtensionDiscount) {
        this.selectedExtensionDiscount = selectedExtensionDiscount;
    }

    public List<Accessory> getSelectedExtenisonAccessories() {
        return selectedExtenisonAccessories;
    }

    public void setSelectedExtenisonAccessories(List<Accessory> selectedExtenisonAccessories) {
        this.selectedExtenisonAccessories = selectedExtenisonAccessories;
    }

    private List<Object> extensionsAdditors;

    public List<Object> getExtensionsAdditors() {
        return extensionsAdditors;
    }

    public void setExtensionsAdditors(List<Object> extensionsAdditors) {
        this.extensionsAdditors = extensionsAdditors;
    }

    /**
     * Kept separately from extensionsAdditors. Neither list is filled or derived from the other in
     * this class.
     */
    private List<Object> extensionsAdditorsLower;

    public List<Object> getExtensionsAdditorsLower() {
        return extensionsAdditorsLower;
    }

    public void setExtensionsAdditorsLower(List<Object> extensionsAdditorsLower) {
        this.extensionsAdditorsLower = extensionsAdditorsLower;
    }
}
