package unnamed;

/**
 * The view-model factory of a purchase screen, under the name that screen gives it.
 */
public class PurchaseViewModelHolder extends AppStateViewModelFactory {

    public PurchaseViewModelHolder(TicketService apiService, DataSource dataSource, Preferences preferences, AppState appState) {
        super(apiService, dataSource, preferences, appState);
    }
}
