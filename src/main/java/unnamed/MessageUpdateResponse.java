/*
 * Adds no fields of its own, so the reply is read entirely through JsonResponse.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageUpdateResponse extends JsonResponse {
}
