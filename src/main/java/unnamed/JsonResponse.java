/*
 * Base for server responses. Gson fills resultCode from the JSON key of the same name.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every response carries a result code; 0 is success.
 */
public class JsonResponse {

    @SerializedName("resultCode")
    @Expose
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }
}
