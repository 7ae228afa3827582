/*
 * Receives the reply to a receipt request. A non-null reply with result code 0 saves its receipt
 * data and flags success.
 */
package unnamed;

public class ReceiptCallback extends BaseViewModel.BaseCallback<NewReceiptResponse>  {

    public final TransferRouteViewModel viewModel;

    public ReceiptCallback(TransferRouteViewModel receiptGeneratorViewModel) {
        // Binds the view model as the enclosing instance that the inner BaseCallback class
        // requires.
        receiptGeneratorViewModel.super();
        viewModel = receiptGeneratorViewModel;
    }

    @Override
    public void onSuccess(NewReceiptResponse result) {
        if(result != null && result.getResultCode() == 0){
            TransferRouteViewModel.getDataStore(viewModel).setReceiptData(result.getReceiptData());
            TransferRouteViewModel.getSuccessState(viewModel).setValue(Boolean.TRUE);
        }
    }
}
