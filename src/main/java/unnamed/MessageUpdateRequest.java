/*
 * Body of a request that sets one message's status, which Gson serializes as messageId and status.
 * Both values are fixed at construction.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageUpdateRequest extends JsonRequest {

    @SerializedName("messageId")
    @Expose
    private int messageId;

    @SerializedName("status")
    @Expose
    private int status;

    public MessageUpdateRequest(int messageId, int status) {
        this.messageId = messageId;
        this.status = status;
    }
}
