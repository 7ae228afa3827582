package unnamed;

/**
 * Passes both dependencies straight to BaseViewModel and adds nothing else.
 */
public class PaymentViewModel extends BaseViewModel {

    public PaymentViewModel(ApiService2 apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }
}
