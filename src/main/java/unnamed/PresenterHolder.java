package unnamed;

/**
 * The view-model factory of the flat-rate purchase's host, under the name it gives it.
 */
public class PresenterHolder extends AppStateViewModelFactory {

    public PresenterHolder(TicketService apiService, DataSource dataSource, Preferences preferences, AppState appState) {
        super(apiService, dataSource, preferences, appState);
    }
}
