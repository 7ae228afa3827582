/*
 * Buys flat-rate card tickets end to end against a StubServer. setUp registers the device with the
 * stub through the app's own network stack, so later calls carry a session. Each test then starts
 * FlatRateActivity with CARD selected in its loader. The helpers follow the screens in order:
 * searched picks stations and lists the card's products, picked opens a preview, paidByCard
 * confirms and creates a receipt, and resultOf follows the payment page's redirects and hands the
 * final address to the page client. Server answers arrive on other threads, so waitUntil polls
 * while idling the main looper.
 */
package com.velnefen.slovenskezeleznice.ui.flatrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velnefen.slovenskezeleznice.BaseApp;
import com.velnefen.slovenskezeleznice.ui.elements.SearchEditText;
import com.velnefen.slovenskezeleznice.ui.main.MainActivity;
import com.velnefen.slovenskezeleznice.ui.searchstations.SearchStationActivity;
import com.velnefen.slovenskezeleznice.util.CryptoUtil;
import com.velnefen.sz.slovenskezeleznice.R;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

import stub.AndroidKeyStoreProvider;
import stub.StubServer;
import unnamed.CardProductsFragment;
import unnamed.CityTicketPreviewFragment;
import unnamed.CreditCardFragment;
import unnamed.DeviceAuthResponse;
import unnamed.Preferences;
import unnamed.EmergencyData;
import unnamed.ErrorDialogFragment;
import unnamed.FlatRateTicketFragment;
import unnamed.HttpClientFactory;
import unnamed.NetworkModule;
import unnamed.PurchaseConfirmDialog;
import unnamed.PurchasePreviewFlatrateFragment;
import unnamed.ResultCallback;
import unnamed.ServerOrigin;
import unnamed.StationEntry;
import unnamed.TicketApiImpl;
import unnamed.TicketResultFragment;
import unnamed.TravelTicket;

@RunWith(RobolectricTestRunner.class)
public class FlatRateActivityTest {

    /** A railway card of the stub's cards.json. */
    private static final long CARD = 12345678901234567L;

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreProvider.install();
        stub = StubServer.start(0);
        System.setProperty(ServerOrigin.PROPERTY, stub.getOrigin());
        // Runs after the origin is set, so registration reaches the stub.
        register();
    }

    @After
    public void tearDown() {
        // The session is cleared, so the next test registers afresh.
        CryptoUtil.aesKey = null;
        CryptoUtil.token = null;
        System.clearProperty(ServerOrigin.PROPERTY);
        stub.stop();
    }

    @Test
    public void cardProductsNarrowToMonthlySecondClassAndTheBoughtReceiptCarriesCardAndEmail() throws Exception {
        FlatRateActivity screen = started();
        // The numbers are the station ids the search sends; the names are only what the fields
        // show.
        CardProductsFragment list = searched(screen, 42300, "Ljubljana", 43400, "Maribor");
        // This card and relation give eight products before any filter.
        waitUntil(() -> list.productsAdapter.getItemCount() == 8);

        // Monthly, then 2nd class: the filters narrow together.
        filter(list, 1).performClick();
        filter(list, 5).performClick();
        waitUntil(() -> list.productsAdapter.getItemCount() == 1);
        TravelTicket monthly = list.productsAdapter.items.get(0);
        // Type 2 and seat class 2 are the values this product carries.
        assertEquals(2, monthly.getTicketType());
        assertEquals(2, monthly.getAdditionalData().getSeatClassId());
        // 154 km at 0.09 EUR a km, 12 trips (card_tariffs.json).
        assertEquals("Ljubljana - Maribor (154 km)", list.relationText.getText().toString());

        PurchasePreviewFlatrateFragment preview = picked(screen, list, 0);
        // Worked: 154 km × 0.09 € is 13.86 € a trip, and 12 trips make 166.32 €, shown with a
        // decimal comma.
        assertEquals("166,32 €", preview.ticketPrice.getText().toString());
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd. MM yyyy");
        LocalDate today = LocalDate.now();
        // Validity runs from today to one month later less a day, both written in the dd. MM yyyy
        // pattern.
        assertEquals(today.format(day) + " - " + today.plusMonths(1).minusDays(1).format(day),
                preview.ticketValidity.getText().toString());
        // The card's number comes with the card's row of the database, read off the main thread.
        waitUntil(() -> preview.cuidText.length() > 0);
        // Compared with CARD written as a plain decimal string.
        assertEquals(String.valueOf(CARD), preview.cuidText.getText().toString());

        preview.emailInput.setText("ana@example.com");
        // Remembering the address is what fills it in on the next purchase below.
        preview.rememberEmailSwitch.setChecked(true);
        CreditCardFragment payment = paidByCard(screen, preview.termsCheckBox, preview.creditCardIcon);

        // One purchase makes one receipt, keyed by its number.
        assertEquals(1, stub.cardReceipts.size());
        String receipt = stub.cardReceipts.keySet().iterator().next();
        assertEquals(CARD, stub.cardReceipts.get(receipt).cuid);
        assertEquals("ana@example.com", stub.cardReceipts.get(receipt).email);
        // The loader holds the same receipt number the stub recorded.
        assertEquals(receipt, screen.loader.getReceiptData().getGReceiptNumber());

        // The billing stand-in answers unpaid: the failed result, whose back closes the purchase.
        TicketResultFragment failed = resultOf(screen, payment);
        assertEquals(app.getString(R.string.payment_result_failed), message(failed));
        failed.onBackClicked();
        assertTrue(screen.isFinishing());
        // The kept e-mail is filled in on the next purchase.
        FlatRateActivity next = started();
        CardProductsFragment again = searched(next, 42300, "Ljubljana", 43400, "Maribor");
        waitUntil(() -> again.productsAdapter.getItemCount() == 8);
        assertEquals("ana@example.com", picked(next, again, 0).emailInput.getText().toString());
    }

    @Test
    public void aReceiptMarkedPaidShowsThePaidResult() throws Exception {
        FlatRateActivity screen = started();
        CardProductsFragment list = searched(screen, 42100, "Kranj", 44800, "Koper");
        waitUntil(() -> list.productsAdapter.getItemCount() == 8);
        // Kranj - Ljubljana - Divača - Koper over the lines' km posts.
        assertEquals("Kranj - Koper (182 km)", list.relationText.getText().toString());
        PurchasePreviewFlatrateFragment preview = picked(screen, list, 0);
        preview.emailInput.setText("bor@example.com");
        CreditCardFragment payment = paidByCard(screen, preview.termsCheckBox, preview.creditCardIcon);
        // markPaid is true only when the stub knows the receipt. The receipt is marked before
        // resultOf fetches the outcome.
        assertTrue(stub.markPaid(screen.loader.getReceiptData().getGReceiptNumber()));

        TicketResultFragment paid = resultOf(screen, payment);
        assertEquals(app.getString(R.string.payment_result_paid), message(paid));
        // The my-tickets button finishes the purchase and starts the main screen.
        paid.requireView().findViewById(R.id.btn_my_tickets).performClick();
        assertTrue(screen.isFinishing());
        // The main screen opens on the my tickets tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.menu_my_tickets, main.bottomNav.getSelectedItemId());
    }

    @Test
    public void theCityTabPreviewsTheCardsCityMonthlyProductAndBuysItForTheCard() throws Exception {
        FlatRateActivity screen = started();
        FlatRateTicketFragment search = (FlatRateTicketFragment) content(screen);
        // The sub-menu's second entry: the city monthly ticket, which asks for no stations.
        row(search.subMenuRecyclerView, 1).performClick();
        // The city ticket hides the entry station field.
        assertFalse(search.entryStationEditText.isShown());
        search.searchConnectionButton.performClick();
        // The preview replaces the search once the server's city product arrives.
        waitUntil(() -> content(screen) instanceof CityTicketPreviewFragment);
        CityTicketPreviewFragment preview = (CityTicketPreviewFragment) content(screen);
        // card_tariffs.json's city monthly product, valid one month from today.
        assertEquals("Mesečna mestna vozovnica Ljubljana", preview.tvTicketType2.getText().toString());
        assertEquals("37,50 €", preview.tvTicketPrice.getText().toString());
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd. MM yyyy");
        LocalDate today = LocalDate.now();
        assertEquals(today.format(day) + " - " + today.plusMonths(1).minusDays(1).format(day),
                preview.tvTicketValidity.getText().toString());

        preview.etEnterEmail.setText("cene@example.com");
        CreditCardFragment payment = paidByCard(screen, preview.cbTerms, preview.ivCreditCard);
        String receipt = screen.loader.getReceiptData().getGReceiptNumber();
        // The receipt's first product is the city monthly ticket, so the purchase bought what the
        // preview showed.
        assertEquals("Mesečna mestna vozovnica Ljubljana", stub.purchases.receipts.get(receipt).products.get(0).name);
        // The card number reaches the receipt even though no card was entered on this tab.
        assertEquals(CARD, stub.cardReceipts.get(receipt).cuid);
        assertEquals("cene@example.com", stub.cardReceipts.get(receipt).email);
        assertEquals(app.getString(R.string.payment_result_failed), message(resultOf(screen, payment)));
    }

    @Test
    public void aCardThatIsNoRailwayCardGetsNoProducts() throws Exception {
        FlatRateActivity screen = started();
        // An IJPP card of cards.json: the server refuses its products.
        screen.loader.setSelectedCuid(22345678901234567L);
        CardProductsFragment list = searched(screen, 42300, "Ljubljana", 43400, "Maribor");
        // Nothing visible changes, so the looper runs a fixed 100 rounds of about 10 ms, giving
        // the refusal time to arrive.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, list.productsAdapter.getItemCount());
    }

    @Test
    public void aTravelDatePickedBeforeTheStationSearchIsKept() {
        FlatRateActivity screen = started();
        FlatRateTicketFragment search = (FlatRateTicketFragment) content(screen);
        // Five days ahead, so the pick differs from today.
        LocalDate day = LocalDate.now().plusDays(5);
        // notifyListener acts as the tap that opens the date picker.
        search.chooseDateEditText.notifyListener(search.chooseDateEditText);
        // DatePicker months count from 0, so the LocalDate month is lowered by one.
        search.datePickerDialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        search.datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The station round trip pauses and resumes the fragment, which is where the date could be
        // lost.
        pick(screen, search.entryStationEditText, 42300, "Ljubljana");
        long kept = screen.loader.getFlatRateCustomEditRoute().getChosenDateToRoute();
        // The route keeps the date as epoch milliseconds, which convert back to the picked day in
        // the system zone.
        assertEquals(day, Instant.ofEpochMilli(kept).atZone(ZoneId.systemDefault()).toLocalDate());
    }

    @Test
    public void anEmergencyMessageWithoutActionsLetsThePaymentGoOn() throws Exception {
        FlatRateActivity screen = started();
        CardProductsFragment list = searched(screen, 42300, "Ljubljana", 43400, "Maribor");
        waitUntil(() -> list.productsAdapter.getItemCount() == 8);
        PurchasePreviewFlatrateFragment preview = picked(screen, list, 0);
        // Waits for the stub's own message first, so it cannot overwrite the one set next.
        waitUntil(() -> preview.emergencyInfo != null);
        // A message with only an id and a text, and no actions.
        preview.emergencyInfo = new Gson().fromJson("{\"id\": 2, \"message\": \"Vlaki vozijo z zamudo.\"}", EmergencyData.class);
        preview.termsCheckBox.setChecked(true);
        preview.creditCardIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike paidByCard, no message dialog comes first; shown fails if the confirmation is not
        // among the fragments.
        shown(screen, PurchaseConfirmDialog.class);
    }

    /** FlatRateActivity as the card screen starts it, with the card it picked in the app state. */
    private FlatRateActivity started() {
        // The plain activity's shadow records the intent that start sends.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FlatRateActivity.start(caller);
        FlatRateActivity screen = Robolectric.buildActivity(FlatRateActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Set after setup but before the idle, so the fragment work that follows sees the card.
        screen.loader.setSelectedCuid(CARD);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Picks the two stations through the station search and searches the card's products. */
    private CardProductsFragment searched(FlatRateActivity screen, int fromId, String from, int toId, String to) {
        FlatRateTicketFragment search = (FlatRateTicketFragment) content(screen);
        pick(screen, search.entryStationEditText, fromId, from);
        pick(screen, search.exitStationEditText, toId, to);
        search.searchConnectionButton.performClick();
        // Idling commits the switch to the products fragment. The products arrive later, so
        // callers wait for them.
        shadowOf(Looper.getMainLooper()).idle();
        return (CardProductsFragment) content(screen);
    }

    /** A tap on the field opens the station search; its pick comes back when the screen shows again. */
    private void pick(FlatRateActivity screen, SearchEditText field, int id, String name) {
        // notifyListener acts as the tap on the field.
        field.notifyListener(field);
        assertEquals(SearchStationActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        StationEntry station = new StationEntry();
        station.setStationId(id);
        station.setStationName(name);
        // The pick is placed in the loader, where the station search would leave it, instead of
        // running that activity.
        screen.loader.setStationEntry(station);
        Fragment search = content(screen);
        // Pausing and then resuming acts out the screen showing again, which is when the fragment
        // reads the pick.
        search.onPause();
        search.onResume();
        assertEquals(name, field.getText());
    }

    private PurchasePreviewFlatrateFragment picked(FlatRateActivity screen, CardProductsFragment list, int position) {
        // row lays the list out first, so the row exists.
        row(list.productList, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (PurchasePreviewFlatrateFragment) content(screen);
    }

    /** Accepts the terms, chooses the card and confirms: the receipt is made and the card page opens. */
    private CreditCardFragment paidByCard(FlatRateActivity screen, CheckBox terms, View card) throws Exception {
        terms.setChecked(true);
        // The stub's emergency message, asked for when the preview opens, is in before the click.
        waitUntil(() -> content(screen) instanceof CityTicketPreviewFragment
                ? ((CityTicketPreviewFragment) content(screen)).emergencyData != null
                : ((PurchasePreviewFlatrateFragment) content(screen)).emergencyInfo != null);
        // The card icon starts the purchase, and the idle shows the dialogs it opens.
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stub's emergency message comes first; closing it goes on to the payment.
        shown(screen, ErrorDialogFragment.class).requireView().findViewById(R.id.error_dialog_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming creates the receipt and loads the card page, which waitUntil waits for.
        shown(screen, PurchaseConfirmDialog.class).requireView().findViewById(R.id.tv_dialog_action).performClick();
        waitUntil(() -> content(screen) instanceof CreditCardFragment);
        return (CreditCardFragment) content(screen);
    }

    /** The card page's answer, followed to its last redirect, reaches the page's client. */
    private TicketResultFragment resultOf(FlatRateActivity screen, CreditCardFragment payment) throws Exception {
        WebView web = payment.webView;
        // The card page's first address, as the web view recorded it.
        String url = shadowOf(web).getLastLoadedUrl();
        while (true) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are followed by hand, so each Location can be read; the loop ends at the
            // first answer without one.
            connection.setInstanceFollowRedirects(false);
            String next = connection.getHeaderField("Location");
            connection.disconnect();
            if (next == null) {
                break;
            }
            // A path-only Location keeps the current scheme, host and port.
            url = new URL(new URL(url), next).toString();
        }
        // The page client acts on onPageStarted with the final address, which brings up the result
        // fragment.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        waitUntil(() -> content(screen) instanceof TicketResultFragment);
        return (TicketResultFragment) content(screen);
    }

    private static String message(TicketResultFragment result) {
        return ((TextView) result.requireView().findViewById(R.id.tv_payment_result)).getText().toString();
    }

    private static View filter(CardProductsFragment list, int position) {
        return row(list.filterList, position);
    }

    /** The list's row at the position, after a layout pass shows the list's rows. */
    private static View row(RecyclerView list, int position) {
        // Rows exist only after measure and layout. The width is exactly 1080 px and the height at
        // most 1920 px, so only rows that fit in that height get a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Fragment> T shown(FlatRateActivity screen, Class<T> type) {
        // Searches every added fragment, dialogs included, and returns the first of the type.
        for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(shown)) {
                return type.cast(shown);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static Fragment content(FlatRateActivity screen) {
        // The main content slot, which each step of the purchase replaces.
        return screen.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    /** Runs the main looper while the server answers on its own threads. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds of real time, ending as soon as done
        // holds.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A timeout becomes a test failure here.
        assertTrue(done.getAsBoolean());
    }

    /** The device registers with the stub, as the splash does, so the app's calls carry a session. */
    private void register() throws InterruptedException {
        // The raw certificate is opened into BaseApp.certStream before the network stack is built.
        BaseApp.certStream = app.getResources().openRawResource(R.raw.cert_sz);
        // Cleared, so the registration request goes out without an old session.
        CryptoUtil.token = null;
        CryptoUtil.aesKey = null;
        NetworkModule module = new NetworkModule();
        TicketApiImpl api = new TicketApiImpl();
        // The api is put together by hand from the app's network module, so requests use the app's
        // own client and interceptors.
        api.service = module.createApiService(module.createRetrofit(HttpClientFactory.create(module, module::createLoggingInterceptor).get()));
        api.sharedPreferences = new Preferences(app);
        api.context = app;
        api.setCompositeDisposable(new CompositeDisposable());
        // A one-element array lets the anonymous callback hand out the response.
        DeviceAuthResponse[] registered = new DeviceAuthResponse[1];
        // Only onSuccess records a result. Any other outcome leaves it null, and waitUntil then
        // fails the setup.
        api.authenticateDevice(new ResultCallback<DeviceAuthResponse>() {
            @Override
            public void onSuccess(DeviceAuthResponse response) {
                registered[0] = response;
            }

            @Override
            public void noToken() {
            }

            @Override
            public void onNoInternet() {
            }

            @Override
            public void onNoServer() {
            }

            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onUnknownError() {
            }

            @Override
            public void onLoadIndicator(boolean show) {
            }
        }, "device-flat-rate");
        waitUntil(() -> registered[0] != null);
        // Puts the session from the answer into CryptoUtil for the app's later calls.
        CryptoUtil.applyCredentials(registered[0]);
    }
}
