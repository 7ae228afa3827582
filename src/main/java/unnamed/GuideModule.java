package unnamed;

public class GuideModule {

    public SplashViewModelFactory provideViewModelFactory(ApiService2 apiService, DataSource dataSource, Dispatcher preferences) {
        return new SplashViewModelFactory(apiService, dataSource, preferences);
    }
}
