/*
 * Immutable pair of the chosen tickets and their travel date, both passed in and returned as
 * given.
 */
package unnamed;

import java.util.List;

/**
 * A city or excursion ticket purchase: the chosen tickets and the travel date they are for.
 */
public class TermTicketRoute {

    private final List<TrainObstacle> selectedTermTickets;
    private final String travelDate;

    public TermTicketRoute(List<TrainObstacle> selectedTermTickets, String travelDate) {
        // The list reference is stored as it is, so later changes through the caller's list show
        // here too.
        this.selectedTermTickets = selectedTermTickets;
        this.travelDate = travelDate;
    }

    public List<TrainObstacle> getSelectedTermTickets() {
        return selectedTermTickets;
    }

    public String getTravelDate() {
        return travelDate;
    }
}
