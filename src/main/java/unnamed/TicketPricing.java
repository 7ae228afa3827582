/*
 * Mutable holder for a ticket's pricing values. Each value is read and written through a plain
 * getter and setter, with no validation, rounding or conversion between the fields.
 */
package unnamed;

public class TicketPricing {
    private double DiscountAmount;
    /**
     * Stored as given; nothing here ties it to DiscountAmount or checks its range.
     */
    private double DiscountPercentage;
    private int ExtensionId;
    /**
     * Boxed so it can start out unset as null, while the other fields default to 0.
     */
    private Long RefTransactionExecutionId = null;
    private int SeatClassId;
    private double VAT;
    private int VehicleTypeId;

    public double getDiscountAmount() {
        return this.DiscountAmount;
    }

    public double getDiscountPercentage() {
        return this.DiscountPercentage;
    }

    public int getExtensionId() {
        return this.ExtensionId;
    }

    public long getRefTransactionExecutionId() {
        return this.RefTransactionExecutionId;
    }

    public int getSeatClassId() {
        return this.SeatClassId;
    }

    public double getVAT() {
        return this.VAT;
    }

    public int getVehicleTypeId() {
        return this.VehicleTypeId;
    }

    public void setDiscountAmount(double d) {
        this.DiscountAmount = d;
    }

    public void setDiscountPercentage(double d) {
        this.DiscountPercentage = d;
    }

    public void setExtensionId(int i) {
        this.ExtensionId = i;
    }

    /**
     * The long argument is boxed on assignment, so after any call to this setter the field is no
     * longer null.
     */
    public void setRefTransactionExecutionId(long j) {
        this.RefTransactionExecutionId = j;
    }

    public void setSeatClassId(int i) {
        this.SeatClassId = i;
    }

    public void setVAT(double d) {
        this.VAT = d;
    }

    public void setVehicleTypeId(int i) {
        this.VehicleTypeId = i;
    }
}
