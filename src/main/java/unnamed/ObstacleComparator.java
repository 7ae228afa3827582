/*
 * Sorts route obstacles so that every one whose type id equals firstType comes before all others,
 * and orders each of the two groups by ascending type id.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders a route's notes: those of the given type (delays) first, then by type.
 */
public class ObstacleComparator implements Comparator<RouteObstacle> {

    public final int firstType;

    public ObstacleComparator(int firstType) {
        this.firstType = firstType;
    }

    @Override
    public int compare(RouteObstacle first, RouteObstacle second) {
        boolean a = first.getIdTypeObstacle() == firstType;
        boolean b = second.getIdTypeObstacle() == firstType;
        // For example, with firstType 5, types 5 and 2 give -1, so 5 sorts first; types 2 and 7
        // fall through to Integer.compare and give -1.
        if (a != b) {
            return a ? -1 : 1;
        }
        return Integer.compare(first.getIdTypeObstacle(), second.getIdTypeObstacle());
    }
}
