package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceiptRequest2 extends JsonRequest {

    @SerializedName("request")
    @Expose
    private RequestPayload request;

    public ReceiptRequest2(RequestPayload request) {
        this.request = request;
    }
}
