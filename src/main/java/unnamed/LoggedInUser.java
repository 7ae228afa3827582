/*
 * Holds the user id that Gson fills in from the JSON field "id".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoggedInUser {

    @SerializedName("id")
    @Expose
    private int id;

    public int getId() {
        return id;
    }
}
