/*
 * Forwards route searches, receipt creation and product lookups to TicketService, reordering the
 * arguments so the callback comes first, as the service takes them. It keeps no state besides the
 * service.
 */
package unnamed;

/**
 * The route search and the receipts, in the argument order the view models use, over the server
 * facade.
 */
public class ReceiptRepository {

    public final TicketService apiService;

    public ReceiptRepository(TicketService apiService) {
        this.apiService = apiService;
    }

    public void searchRoutes(String date, int entryStationId, int exitStationId, boolean isReturn, ResultCallback<RouteSearchResponse> callback) {
        apiService.getRoutes(callback, date, entryStationId, exitStationId, isReturn);
    }

    public void createReceipt(NewReceiptRequest request, BaseViewModel.BaseCallback<NewReceiptResponse> callback) {
        // Unlike the other two calls, this one takes a BaseViewModel.BaseCallback rather than a
        // ResultCallback.
        apiService.setReceiptNew(callback, request);
    }

    public void fetchProducts(String date, int locationId, int productsType, boolean forCard, ResultCallback<ProductsResponse> callback) {
        apiService.getProducts(callback, date, locationId, productsType, forCard);
    }
}
