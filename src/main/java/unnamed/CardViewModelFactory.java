/*
 * Static newInstance returns a new SettingsViewModel on each call and passes the four dependencies
 * straight through, in order.
 */
package unnamed;

public final class CardViewModelFactory {
    public static SettingsViewModel newInstance(TicketService apiService, DataSource repository, SettingsRepository settingsRepository, NetworkClient networkClient) {
        return new SettingsViewModel(apiService, repository, settingsRepository, networkClient);
    }
}
