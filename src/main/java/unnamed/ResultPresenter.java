package unnamed;

public class ResultPresenter extends BaseViewModel {


    public ResultPresenter(ApiService2 apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }

}
