package unnamed;

/**
 * Creates the station search's StationsViewModel.
 */
public class StationsNavigator extends SplashViewModelFactory {

    public StationsNavigator(TicketService apiService, DataSource dataSource, Preferences preferences) {
        super(apiService, dataSource, preferences);
    }
}
