package unnamed;

/**
 * Passes both dependencies straight to BaseViewModel and adds nothing else.
 */
public class PaymentViewModel2 extends BaseViewModel {

    public PaymentViewModel2(TicketService emptyService, DataSource emptyDataSource) {
        super(emptyService, emptyDataSource);
    }
}
