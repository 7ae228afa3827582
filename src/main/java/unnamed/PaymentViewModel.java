package unnamed;

/**
 * The view model PaymentViewModelFactory creates (the survey screen's): PaymentViewModel2 under the
 * name these callers give it.
 */
public class PaymentViewModel extends PaymentViewModel2 {

    public PaymentViewModel(ApiService2 apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }
}
