package unnamed;

public class ResultPresenter extends BaseViewModel {


    public ResultPresenter(TicketService apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }

}
