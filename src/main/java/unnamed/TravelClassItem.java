/*
 * A mutable holder: status is fixed at construction, while count, type, text, filter and delay are
 * set later through setters. The extensions list starts empty and can be replaced.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the purchase preview's travel classes: a chosen ticket with its status, count, type,
 * text, the filter it was mapped under and its extensions.
 */
public class TravelClassItem {

    private final int status;
    private double delay;
    private int active;
    private int obstacleType;
    private String obstacleText;
    private int filter;
    /**
     * Starts as an empty list, so getAttributes gives no null before setAttributes is called;
     * setAttributes can still store null.
     */
    private List<TravelClassExtension> attributes = new ArrayList<>();

    public TravelClassItem(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setDelay(double delay) {
        this.delay = delay;
    }

    /**
     * The count that TravelClassAdapter shows before " x "; it is 0 until set.
     */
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

    public List<TravelClassExtension> getAttributes() {
        return attributes;
    }

    /**
     * Stores the given list by reference, so later changes to it show through getAttributes.
     */
    public void setAttributes(List<TravelClassExtension> attributes) {
        this.attributes = attributes;
    }
}
