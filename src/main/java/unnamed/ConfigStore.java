package unnamed;

/**
 * Relation products (card products, weekend tourist relations) over the server facade.
 */
public class ConfigStore {

    public final TicketService apiService;

    public ConfigStore(TicketService apiService) {
        this.apiService = apiService;
    }

    public void searchRelations(String date, long cuid, int entryStationId, int exitStationId, int ticketType, ResultCallback<RelationResponse> callback) {
        apiService.getSzCardProducts(callback, cuid, date, entryStationId, exitStationId, ticketType);
    }
}
