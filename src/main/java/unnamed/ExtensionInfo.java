/*
 * Plain mutable data holder with an id, a double value, a name, validity bounds kept as strings,
 * and group fields: a divider plus minimum and maximum passenger counts. Every getter and setter
 * reads or writes its field directly with no checks. Nothing ties the minimum to the maximum or
 * the start to the end, and the date strings keep whatever format the caller supplies.
 */
package unnamed;

public class ExtensionInfo {

    private int iExtensionId;
    private double dValue;
    /**
     * Although the double field dValue shares the d prefix, this field is a String, and its
     * accessors use a lowercase d.
     */
    private String dValidFrom;
    private String dValidTo;
    private String sExtensionName;
    /**
     * Stored and returned unchanged; nothing here divides by it, so zero is accepted.
     */
    private int iGroupDevider;
    private int iMaxGroupPassengers;
    private int iMinGroupPassengers;

    public double getDValue() {
        return dValue;
    }

    public int getIExtensionId() {
        return iExtensionId;
    }

    public int getIGroupDevider() {
        return iGroupDevider;
    }

    public int getIMaxGroupPassengers() {
        return iMaxGroupPassengers;
    }

    public int getIMinGroupPassengers() {
        return iMinGroupPassengers;
    }

    public String getSExtensionName() {
        return sExtensionName;
    }

    public String getdValidFrom() {
        return dValidFrom;
    }

    public String getdValidTo() {
        return dValidTo;
    }

    public void setDValue(double dValue) {
        this.dValue = dValue;
    }

    public void setIExtensionId(int iExtensionId) {
        this.iExtensionId = iExtensionId;
    }

    public void setIGroupDevider(int iGroupDevider) {
        this.iGroupDevider = iGroupDevider;
    }

    public void setIMaxGroupPassengers(int iMaxGroupPassengers) {
        this.iMaxGroupPassengers = iMaxGroupPassengers;
    }

    public void setIMinGroupPassengers(int iMinGroupPassengers) {
        this.iMinGroupPassengers = iMinGroupPassengers;
    }

    public void setSExtensionName(String sExtensionName) {
        this.sExtensionName = sExtensionName;
    }

    public void setdValidFrom(String dValidFrom) {
        this.dValidFrom = dValidFrom;
    }

    public void setdValidTo(String dValidTo) {
        this.dValidTo = dValidTo;
    }
}
