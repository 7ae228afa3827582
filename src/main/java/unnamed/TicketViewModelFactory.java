package unnamed;

public final class TicketViewModelFactory {
    /**
     * Static constructor helper. Arguments go to TicketsViewModel in the same order.
     */
    public static TicketsViewModel newInstance(ApiService2 provider, DataSource repository, FavoritesRepository travelFavoritesRepository, Dispatcher dispatcher) {
        return new TicketsViewModel(provider, repository, travelFavoritesRepository, dispatcher);
    }
}
