/*
 * Builds the StationsService on top of the given TicketService.
 */
package unnamed;

public class CommonModule {

    public StationsService provideStationsService(TicketService apiService) {
        return new StationsService(apiService);
    }
}
