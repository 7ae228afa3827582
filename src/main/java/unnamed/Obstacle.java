/*
 * Holds one obstacle record that Gson maps from the JSON keys named in @SerializedName, plus a
 * local expanded flag for the UI. Every mapped value is kept as a raw String, including ids and
 * time, so any parsing or comparison is left to callers. @Expose only takes effect when Gson is
 * built to require it.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Obstacle {
    @Expose
    @SerializedName("ID_ovire")
    private String id_obstacle;
    @Expose
    @SerializedName("ID_vrste")
    private String id_type_obstacle;
    @Expose
    @SerializedName("Vrsta")
    private String obstacle_type_text;
    @Expose
    @SerializedName("Cas")
    private String obstacle_time;
    @Expose
    @SerializedName("Lokacija")
    private String obstacle_location;
    @Expose
    @SerializedName("Naslov")
    private String obstacle_title;
    @Expose
    @SerializedName("Opis")
    private String obstacle_description;
    @Expose
    @SerializedName("Relacija")
    private String obstacle_relation;

    private boolean expanded;

    public String getId_obstacle() {
        return id_obstacle;
    }

    public String getId_type_obstacle() {
        return id_type_obstacle;
    }

    public String getObstacle_description() {
        return obstacle_description;
    }

    public String getObstacle_location() {
        return obstacle_location;
    }

    public String getObstacle_relation() {
        return obstacle_relation;
    }

    public String getObstacle_time() {
        return obstacle_time;
    }

    public String getObstacle_title() {
        return obstacle_title;
    }

    public String getObstacle_type_text() {
        return obstacle_type_text;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setId_obstacle(String id_obstacle) {
        this.id_obstacle = id_obstacle;
    }

    public void setId_type_obstacle(String id_type_obstacle) {
        this.id_type_obstacle = id_type_obstacle;
    }

    public void setObstacle_description(String obstacle_description) {
        this.obstacle_description = obstacle_description;
    }

    public void setObstacle_location(String obstacle_location) {
        this.obstacle_location = obstacle_location;
    }

    public void setObstacle_relation(String obstacle_relation) {
        this.obstacle_relation = obstacle_relation;
    }

    public void setObstacle_time(String obstacle_time) {
        this.obstacle_time = obstacle_time;
    }

    public void setObstacle_title(String obstacle_title) {
        this.obstacle_title = obstacle_title;
    }

    public void setObstacle_type_text(String obstacle_type_text) {
        this.obstacle_type_text = obstacle_type_text;
    }
}
