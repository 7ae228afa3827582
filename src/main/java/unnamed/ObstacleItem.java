package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A chosen ticket as the purchase preview shows it: its status, count, type, text, the filter it was
 * mapped under and its extensions.
 */
public class ObstacleItem {

    private final int status;
    private double delay;
    private int active;
    private int obstacleType;
    private String obstacleText;
    private int filter;
    private List<ObstacleAttribute> attributes = new ArrayList<>();

    public ObstacleItem(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setDelay(double delay) {
        this.delay = delay;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getObstacleType() {
        return obstacleType;
    }

    public void setObstacleType(int obstacleType) {
        this.obstacleType = obstacleType;
    }

    public String getObstacleText() {
        return obstacleText;
    }

    public void setObstacleText(String obstacleText) {
        this.obstacleText = obstacleText;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public List<ObstacleAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<ObstacleAttribute> attributes) {
        this.attributes = attributes;
    }
}
