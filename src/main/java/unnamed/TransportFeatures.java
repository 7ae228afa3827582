/*
 * Holds a route's bicycle, big-bicycle and WiFi flags and its obstacle list, read by Gson from the
 * AllowBicycle, AllowBicycleBig, WiFi and Obstacle keys. The obstacles are split by type id 7 into
 * the two checks below.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransportFeatures {

    @Expose
    @SerializedName("AllowBicycle")
    private boolean allowBicycle;

    @Expose
    @SerializedName("AllowBicycleBig")
    private boolean allowBicycleBig;

    @Expose
    @SerializedName("WiFi")
    private boolean wifi;

    @Expose
    @SerializedName("Obstacle")
    private List<RouteObstacle> obstacles;


    public List<RouteObstacle> getObstacles() {
        return obstacles;
    }

    /**
     * True as soon as any obstacle has type id 7; a null or empty list gives false.
     */
    public boolean hasDelays(){
        if (getObstacles() != null){
            for (RouteObstacle obstacle : getObstacles()){
                if (obstacle.getIdTypeObstacle() == 7){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The counterpart of hasDelays: true if any obstacle has a type id other than 7, so a list
     * holding both kinds makes both methods true.
     */
    public boolean hasObstacles(){
        if (getObstacles() != null){
            for (RouteObstacle obstacle : getObstacles()){
                if (obstacle.getIdTypeObstacle() != 7){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAllowBicycle() {
        return allowBicycle;
    }

    public boolean isAllowBicycleBig() {
        return allowBicycleBig;
    }

    public boolean isWifi() {
        return wifi;
    }

    public void setAllowBicycle(boolean allowBicycle) {
        this.allowBicycle = allowBicycle;
    }

    public void setAllowBicycleBig(boolean allowBicycleBig) {
        this.allowBicycleBig = allowBicycleBig;
    }

    public void setObstacles(List<RouteObstacle> obstacles) {
        this.obstacles = obstacles;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }
}
