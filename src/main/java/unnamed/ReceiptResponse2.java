package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceiptResponse2 extends JsonResponse {
    /**
     * Gson fills this from the "ReceiptData" key, and it stays null when that key is absent.
     */
    @Expose
    @SerializedName("ReceiptData")
    private ReceiptData2 receiptData;

    public ReceiptData2 getReceiptData() {
        return receiptData;
    }

    public void setReceiptData(ReceiptData2 receiptData) {
        this.receiptData = receiptData;
    }
}
