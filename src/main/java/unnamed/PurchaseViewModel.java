/*
 * Serves a purchase screen: it loads the selected card, fetches the emergency message, stores the
 * e-mail and creates a receipt. Results reach observers through LiveData. messageData gets the
 * emergency message, and selectedIndex is set only after a receipt comes back with result code 0.
 * sessionData is not set by the constructor and must be assigned before loadCuidData or
 * purchaseProduct, which read the selected card and product from it.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;

public class PurchaseViewModel extends BaseViewModel
{
    public final CardRepository cuidRepository;
    public final MessagesRepository messageRepository;
    public final ReceiptRepository purchaseRepository;
    public final Preferences preferences;
    /**
     * Public and assigned from outside; null until that happens.
     */
    public AppState sessionData;
    /**
     * Receives the index given to purchaseProduct once the receipt succeeds, so observers learn
     * that a purchase finished.
     */
    public MutableLiveData<Integer> selectedIndex;
    public final MutableLiveData<EmergencyData> messageData;
    
    public PurchaseViewModel(final TicketService apiService, final DataSource dataSource, final Preferences preferences, final ReceiptRepository purchaseRepository, final CardRepository cuidRepository, final MessagesRepository messageRepository) {
        super(apiService, dataSource);
        this.selectedIndex = new MutableLiveData<Integer>();
        this.messageData = new MutableLiveData<EmergencyData>();
        this.preferences = preferences;
        this.purchaseRepository = purchaseRepository;
        this.cuidRepository = cuidRepository;
        this.messageRepository = messageRepository;
    }
    
    public LiveData<MyCard> loadCuidData() {
        // The selected card id goes to the repository as a String.
        return this.cuidRepository.getCard(String.valueOf(this.sessionData.getSelectedCuid()));
    }
    
    public LiveData<EmergencyData> getMessageData() {
        return this.messageData;
    }
    
    /**
     * Only onSuccess is handled, so a failed fetch leaves messageData unchanged. LiveData.setValue
     * must run on the main thread.
     */
    public void requestEmergencyMessage() {
        this.messageRepository.fetchMessages(new BaseCallback<MessagesResponse>() {
            @Override
            public void onSuccess(final MessagesResponse messagesResponse) {
                PurchaseViewModel.this.messageData.setValue(messagesResponse.getEmergencyMessage());
            }
        });
    }
    
    public String getSavedEmail() {
        // Gives an empty string when nothing has been saved yet.
        return this.preferences.getString("PREF_SAVED_EMAIL", "");
    }

    /** Keeps the e-mail for the next purchase; getSavedEmail gives it back. */
    public void saveEmail(final String email) {
        this.preferences.saveString("PREF_SAVED_EMAIL", email);
    }
    
    /**
     * Buys the flat-rate product currently held in sessionData.
     */
    public void purchaseProduct(final int index, final String email) {
        purchaseProduct(index, email, this.sessionData.getSelectedFlatRateProduct());
    }

    /** Buys the product (the flat-rate or the city one) for the selected card, with the e-mail. */
    public void purchaseProduct(final int index, final String email, final TravelTicket product) {
        // Builds one request with one-element lists of ticket, customer and card reference. The 0
        // and PlatformIds.PLATFORM_ID go into RequestPayload as given.
        final ArrayList<TicketRequest> tickets = new ArrayList<TicketRequest>();
        tickets.add(new TicketRequest(null, product.getProductUid()));
        final ArrayList<Customer> customers = new ArrayList<Customer>();
        customers.add(new Customer(email));
        final ArrayList<CardReference> cardReferences = new ArrayList<CardReference>();
        cardReferences.add(new CardReference(this.sessionData.getSelectedCuid()));
        this.purchaseRepository.createReceipt(new NewReceiptRequest(new RequestPayload(0, PlatformIds.PLATFORM_ID, tickets, customers, cardReferences)), new BaseCallback<NewReceiptResponse>() {
            @Override
            public void onSuccess(final NewReceiptResponse newReceiptResponse) {
                // A null response or a non-zero result code changes nothing, so selectedIndex
                // observers see no event for a failed purchase. Receipt data is stored before
                // selectedIndex fires, so an observer can already read it.
                if (newReceiptResponse != null && newReceiptResponse.getResultCode() == 0) {
                    PurchaseViewModel.this.sessionData.setReceiptData(newReceiptResponse.getReceiptData());
                    PurchaseViewModel.this.selectedIndex.setValue(index);
                }
            }
        });
    }
}
