/*
 * Holds one obstacle read from JSON by Gson. The type id, title and description come from the
 * annotated fields and have only getters. The train name and the expanded flag are not read from
 * the JSON keys; the client sets them afterwards.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An obstacle on a train of a route; type 7 is a delay.
 */
public class RouteObstacle {

    /**
     * Mapped from the JSON key named in the annotation. With no setters, these three fields are
     * filled only by deserialization.
     */
    @SerializedName("idTypeObstacle")
    @Expose
    private int idTypeObstacle;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("obstacle_description")
    @Expose
    private String obstacle_description;

    /**
     * Carries no annotations, unlike the fields above; setTrainName is how it gets a value.
     */
    private String trainName;

    public int getIdTypeObstacle() {
        return idTypeObstacle;
    }

    public String getTitle() {
        return title;
    }

    public String getObstacle_description() {
        return obstacle_description;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    /** Whether the route detail shows this note's description; the screen's state only, not sent. */
    private transient boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
