package unnamed;

/**
 * Creates the guide's GuideViewModel.
 */
public class GuidePresenterHolder extends SplashViewModelFactory {

    public GuidePresenterHolder(TicketService apiService, DataSource dataSource, Preferences preferences) {
        super(apiService, dataSource, preferences);
    }
}
