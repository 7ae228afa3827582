/*
 * Immutable holder of a date in milliseconds and a tab index, both fixed at construction; only the
 * date has a getter.
 */
package unnamed;

/**
 * The city or excursion tickets' choices that the app state keeps: the travel date and the tab.
 */
public class RouteTermTickets {

    private final long dateMillis;
    private final int selectedTab;

    public RouteTermTickets(long dateMillis, int selectedTab) {
        this.dateMillis = dateMillis;
        this.selectedTab = selectedTab;
    }

    public long getDateMillis() {
        return dateMillis;
    }
}
