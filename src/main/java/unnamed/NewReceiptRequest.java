/*
 * Wraps a RequestPayload so that Gson writes it under the "request" key. The payload is stored as
 * given.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewReceiptRequest extends JsonRequest {

    @SerializedName("request")
    @Expose
    private RequestPayload request;

    public NewReceiptRequest(RequestPayload request) {
        this.request = request;
    }
}
