package unnamed;

/**
 * Creates the station search's StationsViewModel.
 */
public class StationsNavigator extends SplashViewModelFactory {

    public StationsNavigator(TicketService apiService, DataSource dataSource, Dispatcher preferences) {
        super(apiService, dataSource, preferences);
    }
}
