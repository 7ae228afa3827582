/*
 * Response envelope whose single field holds the encrypted reply as text, read through
 * getEncryptedResponse.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncryptedResponse {

    @SerializedName("encryptedResponse")
    @Expose
    private String encryptedResponse;

    public String getEncryptedResponse() {
        return encryptedResponse;
    }
}
