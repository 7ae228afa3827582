/*
 * Request body for device authentication, which Gson serializes under the snake_case names in the
 * annotations. Callers can only write it: each field is filled through its setter before
 * serialization, and it also carries whatever JsonRequest adds.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceAuthRequest extends JsonRequest {

    @SerializedName("device_serial")
    @Expose
    private String device_serial;

    @SerializedName("device_description")
    @Expose
    private String device_description;

    @SerializedName("app_version")
    @Expose
    private String app_version;

    /**
     * A primitive int, so an unset platform_id holds 0 rather than null, unlike the String fields.
     */
    @SerializedName("platform_id")
    @Expose
    private int platform_id;

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("public_key")
    @Expose
    private String public_key;

    public void setDevice_serial(String device_serial) {
        this.device_serial = device_serial;
    }

    public void setDevice_description(String device_description) {
        this.device_description = device_description;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setPlatform_id(int platform_id) {
        this.platform_id = platform_id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
    }
}
