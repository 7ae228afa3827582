/*
 * Adds nothing to BaseViewModel; it only passes the service and data source up.
 */
package unnamed;

public class ResultViewModel extends BaseViewModel {


    public ResultViewModel(TicketService apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }

}
