/*
 * Carries the NewReceiptData nested in a JSON response, in addition to whatever JsonResponse
 * holds.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewReceiptResponse extends JsonResponse {
    /**
     * Gson fills this from the "ReceiptData" key, and it stays null when that key is absent.
     */
    @Expose
    @SerializedName("ReceiptData")
    private NewReceiptData receiptData;

    public NewReceiptData getReceiptData() {
        return receiptData;
    }

    /**
     * Lets code replace or clear the receipt data after parsing.
     */
    public void setReceiptData(NewReceiptData receiptData) {
        this.receiptData = receiptData;
    }
}
