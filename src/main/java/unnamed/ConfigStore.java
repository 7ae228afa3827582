package unnamed;

/**
 * The railway card's products on the server.
 */
public class ConfigStore extends ServiceHolder {

    public ConfigStore(ApiService2 service) {
        super(service);
    }

    /**
     * The period products of the card for the relation and the date; ApiService2 takes the
     * callback first and the card before the date.
     */
    public void loadProducts(String date, long cuid, int fromStationId, int toStationId, int ticketType, ResultCallback<RelationResponse> callback) {
        service.getSzCardProducts(callback, cuid, date, fromStationId, toStationId, ticketType);
    }
}
