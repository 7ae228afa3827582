/*
 * Handles the reply to a receipt purchase. On success it stores the receipt data, plus the
 * purchased draft with its route description, in the view model's app state. It then reports the
 * outcome through the purchase-result LiveData.
 */
package unnamed;

import java.util.List;

public class PurchaseCallback extends BaseViewModel.BaseCallback<NewReceiptResponse> {
    public final List<TrainObstacle> ticketDraft;
    public final TicketPricesViewModel viewModel;
    public final String routeDescription;

    public PurchaseCallback(TicketPricesViewModel viewModel, List<TrainObstacle> ticketDraft, String routeDescription) {
        viewModel.super();
        this.viewModel = viewModel;
        this.ticketDraft = ticketDraft;
        this.routeDescription = routeDescription;
    }

    @Override
    public void onSuccess(NewReceiptResponse body) {
        // A null body or any non-zero result code counts as failure and leaves the app state
        // untouched.
        if (body == null || body.getResultCode() != 0) {
            TicketPricesViewModel.purchaseResultOf(viewModel).setValue(false);
            return;
        }
        // The app state is written before the result is set to true, so observers reacting to true
        // find the receipt and route already stored.
        TicketPricesViewModel.appStateOf(viewModel).setReceiptData(body.getReceiptData());
        TicketPricesViewModel.appStateOf(viewModel).setTermTicketRoute(new TermTicketRoute(ticketDraft, routeDescription));
        TicketPricesViewModel.purchaseResultOf(viewModel).setValue(true);
    }
}
