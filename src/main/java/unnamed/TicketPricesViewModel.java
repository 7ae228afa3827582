/*
 * Holds ticket prices for a chosen date and places ticket purchases. loadPricesForDate sends a
 * products request; its ProductsCallback fills the local and tariff lists and calls
 * publishSelectedPrices, which pushes the list for the selected tab into pricesData.
 * purchaseTicket turns the draft into one request per counted ticket and gives the receipt
 * repository a PurchaseCallback. That callback stores the outcome in appState and reports it
 * through purchaseResult. The static accessors give these callbacks access to the fields.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class TicketPricesViewModel extends BaseViewModel {
    public final MutableLiveData<List<TrainObstacle>> pricesData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> purchaseResult = new MutableLiveData<>();
    public final ReceiptRepository receiptRepository;
    /**
     * Tab 1 shows the local prices and tab 2 the tariff prices. Any other value leaves pricesData
     * unchanged when publishing.
     */
    public int selectedTab = 1;
    public List<TrainObstacle> tariffPrices;
    public final Preferences preferences;
    public List<TrainObstacle> localPrices;
    /** The app state, where a bought receipt and its tickets go. */
    public AppState appState;

    public TicketPricesViewModel(
            TicketService apiService,
            DataSource dataSource,
            Preferences preferences,
            ReceiptRepository receiptRepository) {
        super(apiService, dataSource);
        this.preferences = preferences;
        this.receiptRepository = receiptRepository;
    }

    /**
     * The static getters and setters let the callbacks read and replace the lists; each setter
     * returns the list it stored.
     */
    public static List getLocalPrices(TicketPricesViewModel ticketPricesViewModel) {
        return ticketPricesViewModel.localPrices;
    }

    public static List setLocalPrices(TicketPricesViewModel ticketPricesViewModel, List list) {
        ticketPricesViewModel.localPrices = list;
        return list;
    }

    public static List getTariffPrices(TicketPricesViewModel ticketPricesViewModel) {
        return ticketPricesViewModel.tariffPrices;
    }

    public static List setTariffPrices(TicketPricesViewModel ticketPricesViewModel, List list) {
        ticketPricesViewModel.tariffPrices = list;
        return list;
    }

    public static void publishPrices(TicketPricesViewModel ticketPricesViewModel) {
        ticketPricesViewModel.publishSelectedPrices();
    }

    public static AppState appStateOf(TicketPricesViewModel ticketPricesViewModel) {
        return ticketPricesViewModel.appState;
    }

    public static MutableLiveData<Boolean> purchaseResultOf(TicketPricesViewModel ticketPricesViewModel) {
        return ticketPricesViewModel.purchaseResult;
    }

    /**
     * The date is sent in the "/Date(ms+0100)/" form from DateFormatter. The other request
     * arguments are fixed at 1, 1 and false.
     */
    public void loadPricesForDate(long millis) {
        String serverDate = DateFormatter.toServerDateString(millis);
        receiptRepository.fetchProducts(serverDate, 1, 1, false, new ProductsCallback(this));
    }

    public LiveData<Boolean> getPurchaseResult() {
        return purchaseResult;
    }

    public LiveData<List<TrainObstacle>> getPricesLiveData() {
        return pricesData;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /**
     * Changing the tab republishes at once, so observers switch lists without a new request.
     */
    public void setSelectedTab(int i) {
        selectedTab = i;
        publishSelectedPrices();
    }

    /**
     * With both lists set to null, null is published for whichever tab is selected.
     */
    public void resetPrices() {
        localPrices = null;
        tariffPrices = null;
        publishSelectedPrices();
    }

    public final void publishSelectedPrices() {
        int i = selectedTab;
        if (i == 1) {
            pricesData.setValue(localPrices);
        } else if (i == 2) {
            pricesData.setValue(tariffPrices);
        }
    }

    public void purchaseTicket(List<TrainObstacle> ticketDraft, String routeDescription) {
        List<TicketRequest> ticketRequests = new ArrayList<>();
        for (TrainObstacle ticketItem : ticketDraft) {
            // getActive() is the count for this item. A count of 3 adds three requests that carry
            // the same extra, and a count of 0 or less adds none.
            for (int k = 0; k < ticketItem.getActive(); k++) {
                ticketRequests.add(new TicketRequest(null, ticketItem.getExtra()));
            }
        }
        // An empty draft, or one whose counts are all zero, still sends a request with an empty
        // ticket list.
        NewReceiptRequest request = new NewReceiptRequest(new RequestPayload(
                0,
                PlatformIds.PLATFORM_ID,
                ticketRequests,
                null));

        receiptRepository.createReceipt(request, new PurchaseCallback(this, ticketDraft, routeDescription));
    }
}
