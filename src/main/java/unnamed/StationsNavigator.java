package unnamed;

/**
 * Creates the station search's StationsViewModel.
 */
public class StationsNavigator extends SplashViewModelFactory {

    public StationsNavigator(ApiService2 apiService, DataSource dataSource, Dispatcher preferences) {
        super(apiService, dataSource, preferences);
    }
}
