/*
 * An immutable pair of a label and a double value, both set once by the constructor and only read
 * afterwards; TravelClassItem keeps a list of these.
 */
package unnamed;

/**
 * One extension of a ticket (its name and value), as the purchase preview lists it.
 */
public class TravelClassExtension {

    private final String label;
    private final double value;

    public TravelClassExtension(String label, double value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public double getValue() {
        return value;
    }
}
