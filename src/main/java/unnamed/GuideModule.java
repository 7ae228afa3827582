package unnamed;

public class GuideModule {

    public GuidePresenterHolder provideViewModelFactory(TicketService apiService, DataSource dataSource, Dispatcher preferences) {
        return new GuidePresenterHolder(apiService, dataSource, preferences);
    }
}
