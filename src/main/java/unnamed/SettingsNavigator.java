package unnamed;

/**
 * Creates the settings screen's SettingsViewModel2.
 */
public class SettingsNavigator extends SplashViewModelFactory {

    public SettingsNavigator(TicketService apiService, DataSource dataSource, Preferences preferences) {
        super(apiService, dataSource, preferences);
    }
}
