package unnamed;

public class SplashModule {

    public SplashViewModelFactory provideViewModelFactory(TicketService apiService, DataSource dataSource, Dispatcher preferences) {
        return new SplashViewModelFactory(apiService, dataSource, preferences);
    }
}
