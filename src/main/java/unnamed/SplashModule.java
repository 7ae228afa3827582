package unnamed;

public class SplashModule {

    public SplashViewModelFactory provideViewModelFactory(TicketService apiService, DataSource dataSource, Preferences preferences) {
        return new SplashViewModelFactory(apiService, dataSource, preferences);
    }
}
