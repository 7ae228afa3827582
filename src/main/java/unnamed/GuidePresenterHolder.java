package unnamed;

/**
 * Creates the guide's GuideViewModel.
 */
public class GuidePresenterHolder extends PreferencesViewModelFactory {

    public GuidePresenterHolder(ApiService2 apiService, DataSource dataSource, Dispatcher preferences) {
        super(apiService, dataSource, preferences);
    }
}
