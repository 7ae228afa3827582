/*
 * Holds the receipt number and total amount that Gson reads from JSON. Both fields can only be
 * read, since there are no setters.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewReceiptData {

    @SerializedName("gReceiptNumber")
    @Expose
    private String gReceiptNumber;

    /**
     * A missing totalAmount stays 0.0, the default for a double.
     */
    @SerializedName("totalAmount")
    @Expose
    private double totalAmount;

    public String getGReceiptNumber() {
        return gReceiptNumber;
    }

    public double getTotalAmount() {
        return totalAmount;
    }
}
