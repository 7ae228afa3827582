/*
 * Provides the guide's view-model factory, building a new PreferencesViewModelFactory from the
 * service, data source and preferences on each call.
 */
package unnamed;

public class GuideModule {

    public PreferencesViewModelFactory provideViewModelFactory(TicketService apiService, DataSource dataSource, Preferences preferences) {
        return new PreferencesViewModelFactory(apiService, dataSource, preferences);
    }
}
