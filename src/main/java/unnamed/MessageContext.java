/*
 * Request metadata that Gson writes under authToken, requestId and userId. It has setters only, so
 * the values are filled in before serialization and are never read back here.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageContext {

    @SerializedName("authToken")
    @Expose
    private String authToken;

    @SerializedName("requestId")
    @Expose
    private long requestId;

    @SerializedName("userId")
    @Expose
    private int userId;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
