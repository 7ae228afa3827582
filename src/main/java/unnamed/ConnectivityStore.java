package unnamed;

/**
 * The tickets job's way to the server: the tickets of this device's paid receipts.
 */
public class ConnectivityStore extends ServiceHolder {

    public ConnectivityStore(TicketService service) {
        super(service);
    }

    /**
     * Answers on the calling thread, the job's worker, which then stores the tickets.
     */
    public void fetchTickets(ResultCallback<ReceiptResponse> callback) {
        service.getReceiptFromThread(callback);
    }
}
