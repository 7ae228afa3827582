/*
 * Gson model of an emergency notice. It holds a numeric id, type and status, a message text, and
 * two actions, each with a name and a URL. All fields are read-only from outside, and Gson fills
 * them, including the nested Action objects.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmergencyData {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("masterType")
    @Expose
    private int masterType;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the JSON has no mainAction, so callers must check it before reading its name or
     * URL; closeAction behaves the same way.
     */
    @SerializedName("mainAction")
    @Expose
    private Action mainAction;

    @SerializedName("closeAction")
    @Expose
    private Action closeAction;

    public int getId() {
        return id;
    }

    public int getMasterType() {
        return masterType;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Action getMainAction() {
        return mainAction;
    }

    public Action getCloseAction() {
        return closeAction;
    }

    /**
     * Static nested, so Gson can create it without an enclosing EmergencyData instance.
     */
    public static class Action {

        @SerializedName("actionName")
        @Expose
        private String actionName;

        @SerializedName("actionUrl")
        @Expose
        private String actionUrl;

        public String getActionName() {
            return actionName;
        }

        public String getActionUrl() {
            return actionUrl;
        }
    }
}
