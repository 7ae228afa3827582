package unnamed;

public class SplashModule {

    public SplashViewModelFactory provideViewModelFactory(ApiService2 apiService, DataSource dataSource, Dispatcher preferences) {
        return new SplashViewModelFactory(apiService, dataSource, preferences);
    }
}
