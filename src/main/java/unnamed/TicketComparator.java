/*
 * Comparator that puts tickets in ascending order of their status number.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders the tickets of a class by passenger status, the regular ticket first.
 */
public class TicketComparator implements Comparator<TrainObstacle> {

    @Override
    public int compare(TrainObstacle first, TrainObstacle second) {
        // Integer.compare avoids the overflow that subtraction could cause. Example: statuses 3
        // and 1 give a positive result, so status 1 sorts first.
        return Integer.compare(first.getStatus(), second.getStatus());
    }
}
