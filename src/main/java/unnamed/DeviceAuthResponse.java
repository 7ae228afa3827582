package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response to device authentication that Gson fills from the key and token fields, read through
 * getters only.
 */
public class DeviceAuthResponse extends JsonResponse {

    /**
     * The session key, Base64 of its RSA encryption to the device's public key.
     */
    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("token")
    @Expose
    private String token;

    /**
     * Returns the encoded text unchanged; any decoding or decryption is left to the caller.
     */
    public String getKey() {
        return key;
    }

    public String getToken() {
        return token;
    }
}
