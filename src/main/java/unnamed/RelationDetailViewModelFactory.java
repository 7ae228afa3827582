package unnamed;

/**
 * The view-model factory of a purchase screen, under the name that screen gives it.
 */
public class RelationDetailViewModelFactory extends AppStateViewModelFactory {

    public RelationDetailViewModelFactory(TicketService apiService, DataSource dataSource, Preferences preferences, AppState appState) {
        super(apiService, dataSource, preferences, appState);
    }
}
