package unnamed;

/**
 * The view-model factory of the route and term-ticket purchase host (ProcessActivity).
 */
public class PresenterHolder2 extends AppStateViewModelFactory {

    public PresenterHolder2(TicketService apiService, DataSource dataSource, Preferences preferences, AppState appState) {
        super(apiService, dataSource, preferences, appState);
    }
}
