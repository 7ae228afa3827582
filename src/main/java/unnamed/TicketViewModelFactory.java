/*
 * Static newInstance builds a new TicketsViewModel from four dependencies and passes them in
 * parameter order.
 */
package unnamed;

public final class TicketViewModelFactory {
    public static TicketsViewModel newInstance(TicketService provider, DataSource repository, FavoritesRepository travelFavoritesRepository, Preferences dispatcher) {
        return new TicketsViewModel(provider, repository, travelFavoritesRepository, dispatcher);
    }
}
