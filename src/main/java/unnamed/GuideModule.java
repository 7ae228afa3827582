package unnamed;

public class GuideModule {

    public GuidePresenterHolder provideViewModelFactory(ApiService2 apiService, DataSource dataSource, Dispatcher preferences) {
        return new GuidePresenterHolder(apiService, dataSource, preferences);
    }
}
