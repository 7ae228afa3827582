/*
 * Static newInstance builds a fresh StationsViewModel on every call and hands the six dependencies
 * to its constructor in the same order.
 */
package unnamed;

public final class ModuleProviderFactory {
    public static StationsViewModel newInstance(TicketService apiService, DataSource repository, StationsRepository stationsRepository, NetworkService networkService, AppPreferences appPreferences, Preferences dispatcher) {
        return new StationsViewModel(apiService, repository, stationsRepository, networkService, appPreferences, dispatcher);
    }
}
