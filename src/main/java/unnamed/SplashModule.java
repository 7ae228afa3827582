package unnamed;

public class SplashModule {

    public PreferencesViewModelFactory provideViewModelFactory(ApiService2 apiService, DataSource dataSource, Dispatcher preferences) {
        return new PreferencesViewModelFactory(apiService, dataSource, preferences);
    }
}
