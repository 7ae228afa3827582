/*
 * Holds the message list that Gson reads from the "messages" JSON key and offers two filtered
 * views of it: the first entry whose master type is 1, and all entries whose status is 0.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MessagesResponse extends JsonResponse {

    @SerializedName("messages")
    @Expose
    private List<EmergencyData> messages = null;

    public List<EmergencyData> getMessages() {
        return messages;
    }

    public void setMessages(List<EmergencyData> messages) {
        this.messages = messages;
    }


    /**
     * Returns null both when the list is absent and when no entry matches; later entries with
     * master type 1 are ignored.
     */
    public EmergencyData getEmergencyMessage() {
        if (messages == null) {
            return null;
        }
        for (EmergencyData emergencyData : messages) {
            if (emergencyData.getMasterType() == 1) {
                return emergencyData;
            }
        }
        return null;
    }


    public List<EmergencyData> getUnreadMessages() {
        // A new list is returned each time, empty when messages is null, and keeps the original
        // order.
        List<EmergencyData> unreadMessages = new ArrayList<>();
        if (messages == null) {
            return unreadMessages;
        }
        for (EmergencyData emergencyData : messages) {
            if (emergencyData.getStatus() == 0) {
                unreadMessages.add(emergencyData);
            }
        }
        return unreadMessages;
    }
}
