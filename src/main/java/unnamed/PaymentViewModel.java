/*
 * A payment-screen view model with no state of its own; everything it uses comes from
 * BaseViewModel.
 */
package unnamed;

/**
 * Passes both dependencies straight to BaseViewModel and adds nothing else.
 */
public class PaymentViewModel extends BaseViewModel {

    public PaymentViewModel(TicketService apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }
}
