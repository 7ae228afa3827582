package unnamed;

public class GuideModule {

    public GuidePresenterHolder provideViewModelFactory(TicketService apiService, DataSource dataSource, Preferences preferences) {
        return new GuidePresenterHolder(apiService, dataSource, preferences);
    }
}
