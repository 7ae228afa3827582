/*
 * A Gson model that pairs a JSON request with its message context under the keys "request" and
 * "messageContext".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestEnvelope {

    @SerializedName("request")
    @Expose
    private JsonRequest baseRequest;

    @SerializedName("messageContext")
    @Expose
    private MessageContext messageContext;

    public JsonRequest getBaseRequest() {
        return baseRequest;
    }
    public MessageContext getMessageContext() {
        return messageContext;
    }

    public void setMessageContext(MessageContext messageContext) {
        this.messageContext = messageContext;
    }

    public void setRequest(JsonRequest baseRequest) {
        this.baseRequest = baseRequest;
    }

}
