package unnamed;

public class ResultViewModel extends BaseViewModel {


    public ResultViewModel(ApiService2 apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }

}
