package unnamed;

/**
 * The view model PaymentViewModelFactory creates (the survey screen's): PaymentViewModel2 under the
 * name these callers give it.
 */
public class PaymentViewModel extends PaymentViewModel2 {

    public PaymentViewModel(TicketService apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }
}
