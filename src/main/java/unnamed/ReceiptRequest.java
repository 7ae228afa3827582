/*
 * A Gson request body that adds the receipt number, under its JSON name, to whatever JsonRequest
 * already sends.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Receipt number "0" asks for every ticket of the device.
 */
public class ReceiptRequest extends JsonRequest {

    @SerializedName("receiptNumber")
    @Expose
    private String receiptNumber;

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }
}
