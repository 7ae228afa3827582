package unnamed;

/**
 * Relation products (card products, weekend tourist relations) over the server facade.
 */
public class ConfigStore {

    public final ApiService2 apiService;

    public ConfigStore(ApiService2 apiService) {
        this.apiService = apiService;
    }

    public void searchRelations(String date, long cuid, int entryStationId, int exitStationId, int ticketType, ResultCallback<RelationResponse> callback) {
        apiService.getSzCardProducts(callback, cuid, date, entryStationId, exitStationId, ticketType);
    }
}
