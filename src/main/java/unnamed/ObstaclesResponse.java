/*
 * Gson fills two lists of the same Obstacle type from the keys obstacles and delays. Either getter
 * returns null when its key is missing from the JSON.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The current obstacles and, apart, the delays.
 */
public class ObstaclesResponse extends JsonResponse {

    @SerializedName("obstacles")
    @Expose
    private List<Obstacle> obstacles;

    @SerializedName("delays")
    @Expose
    private List<Obstacle> delays;

    public List<Obstacle> getObstacles() {
        return obstacles;
    }

    public List<Obstacle> getDelays() {
        return delays;
    }
}
