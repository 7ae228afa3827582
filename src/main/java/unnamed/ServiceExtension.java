/*
 * Holds one named extension with an integer id, a double value and a validity window kept as two
 * strings, all readable and replaceable through getters and setters.
 */
package unnamed;

public class ServiceExtension {

    /**
     * Sets only id, name and value; ValidFrom and ValidTo stay null until their setters are
     * called.
     */
    public ServiceExtension(int extensionId, String name, double value){
        this.ExtensionId = extensionId;
        this.Name = name;
        this.Value = value;
    }

    private int ExtensionId;
    private String Name;
    private String ValidFrom;
    private String ValidTo;
    private double Value;

    public int getExtensionId() {
        return ExtensionId;
    }

    public String getName() {
        return Name;
    }

    public String getValidFrom() {
        return ValidFrom;
    }

    public String getValidTo() {
        return ValidTo;
    }

    public double getValue() {
        return Value;
    }

    public void setExtensionId(int extensionId) {
        ExtensionId = extensionId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setValidFrom(String validFrom) {
        ValidFrom = validFrom;
    }

    public void setValidTo(String validTo) {
        ValidTo = validTo;
    }

    public void setValue(double value) {
        Value = value;
    }
}
