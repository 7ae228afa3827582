/*
 * Creates a fresh RouteInfoViewModel from a ticket service and a data source on every call.
 */
package unnamed;

public final class RouteInfoFactory implements Factory<RouteInfoViewModel> {
    public static RouteInfoViewModel newInstance(TicketService apiService, DataSource repository) {
        return new RouteInfoViewModel(apiService, repository);
    }
}
