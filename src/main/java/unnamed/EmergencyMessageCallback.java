/*
 * Callback bound to a PurchasePreviewViewModel that, once a MessagesResponse arrives successfully,
 * copies its emergency message into that view model's emergencyMessage holder.
 */
package unnamed;

/**
 * On success, publishes the emergency message through viewModel.emergencyMessage.
 */
public class EmergencyMessageCallback extends BaseViewModel.BaseCallback<MessagesResponse> {

    public final PurchasePreviewViewModel viewModel;

    public EmergencyMessageCallback(PurchasePreviewViewModel viewModel) {
        // BaseCallback is an inner class of BaseViewModel, so its constructor needs an enclosing
        // instance; the qualified super call makes the given view model that instance.
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(MessagesResponse body) {
       viewModel.emergencyMessage.setValue(body.getEmergencyMessage());
    }
}
