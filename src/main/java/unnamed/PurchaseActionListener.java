package unnamed;

/**
 * The view-model factory of a purchase screen, under the name that screen gives it.
 */
public class PurchaseActionListener extends AppStateViewModelFactory {

    public PurchaseActionListener(TicketService apiService, DataSource dataSource, Preferences preferences, AppState appState) {
        super(apiService, dataSource, preferences, appState);
    }
}
