package unnamed;

public class StationsService extends ServiceHolder {


    public StationsService(TicketService service) {
        super(service);
    }

    public void loadStations(String entry, ResultCallback<StationsResponse> stationsCallback){
        // TicketService takes the callback first and the entry second, the reverse of this method's
        // parameter order.
        service.getStations(stationsCallback,entry);
    }
}
