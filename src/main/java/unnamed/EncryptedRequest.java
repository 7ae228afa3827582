/*
 * Request envelope carrying a session token and an already encrypted request string, serialized by
 * Gson; it only stores what its setters are given.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncryptedRequest {

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("encryptedRequest")
    @Expose
    private String encryptedRequest;

    public void setToken(String token) {
        this.token = token;
    }

    public void setEncryptedRequest(String encryptedRequest) {
        this.encryptedRequest = encryptedRequest;
    }
}
