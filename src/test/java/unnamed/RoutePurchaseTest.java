/*
 * Walks the purchase of route tickets under Robolectric against the stub server, from station and
 * date choice on the route search through the results list, the relation detail, the purchase
 * preview and the WebView payment pages, to the result screen. A few tests instead check view
 * models and the results adapter directly. setUp clears static crypto state and starts the server,
 * but MainActivity is built only on the first openSearch, which runs the splash. The helpers chain
 * from one stage to the next (openSearch, pick, chooseDate, find, detailOf, previewOfTwoTickets,
 * payByCard), idling the main looper and polling with waitUntil for database and server answers.
 * Activities the app starts are taken from the application's shadow and built by hand from their
 * intents. Receipts the app creates are read back from the stub's purchases.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velnefen.slovenskezeleznice.BaseApp;
import com.velnefen.slovenskezeleznice.ui.elements.SearchEditText;
import com.velnefen.slovenskezeleznice.ui.main.MainActivity;
import com.velnefen.slovenskezeleznice.ui.process.ProcessActivity;
import com.velnefen.slovenskezeleznice.ui.searchstations.SearchStationActivity;
import com.velnefen.slovenskezeleznice.ui.splash.SplashActivity;
import com.velnefen.slovenskezeleznice.util.CryptoUtil;
import com.velnefen.sz.slovenskezeleznice.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.AndroidKeyStoreProvider;
import stub.Purchases;
import stub.StubServer;

/**
 * The route search from the timetable tab to the payment result, on BaseApp's own graph, after the
 * splash registered the device with the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePurchaseTest {

    /**
     * Station ids handed to pick with their names; Ljubljana is always the start in these tests.
     */
    private static final int LJUBLJANA = 42300;
    private static final int MARIBOR = 43400;
    private static final int ZIDANI_MOST = 43200;

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer stub;
    private ActivityController<MainActivity> mainController;
    /**
     * Null until the first openSearch of a test, which builds it once.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreProvider.install();
        CryptoUtil.token = null;
        CryptoUtil.aesKey = null;
        BaseApp.certStream = null;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-8");
        new Preferences(app).saveBoolean(StationsViewModel.GUIDE_SHOWN, true);
        stub = StubServer.start(0);
        // Set only after the start, because the origin includes the port the server actually
        // bound.
        System.setProperty(ServerOrigin.PROPERTY, stub.getOrigin());
    }

    @After
    public void tearDown() {
        stub.stop();
        System.clearProperty(ServerOrigin.PROPERTY);
    }

    @Test
    public void searchOnADateListsTheStubsRoutesWithTheirPrices() throws Exception {
        RouteSearchFragment search = openSearch(R.id.menu_timetable);
        pick(search, search.enterStationField, LJUBLJANA, "Ljubljana");
        pick(search, search.exitStationField, MARIBOR, "Maribor");
        // next gives a date at least two days ahead.
        chooseDate(search, next(Calendar.TUESDAY));

        // find returns only once the results list holds routes.
        RouteResultsFragment results = (RouteResultsFragment) shown(find(search));

        // On a Tuesday both trains run; 156 km in second class for an adult is the 13,63 band.
        assertEquals(Arrays.asList("07:05", "12:20"), departures(results.routes));
        // The price is printed with a decimal comma and the euro sign.
        assertEquals("13,63 €", text(row(results.resultsList, 0), R.id.tv_price));
        assertEquals("ICS", results.routes.get(0).getAllTrainsCutName().get(0));
        assertEquals(View.GONE, results.errorView.getVisibility());
    }

    @Test
    public void returnSearchPricesTheReturnAndTheSwapListsTheWayBack() throws Exception {
        RouteSearchFragment search = openSearch(R.id.menu_timetable);
        pick(search, search.enterStationField, LJUBLJANA, "Ljubljana");
        pick(search, search.exitStationField, MARIBOR, "Maribor");
        chooseDate(search, next(Calendar.MONDAY));
        // The extra parameters are opened before the return switch is tapped.
        search.extraParametersText.performClick();
        search.returnTicketSwitch.performClick();
        search.findConnectionButton.performClick();
        // Activities started anywhere in the app are taken from the application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        // The return switch makes the computed ticket type 4, where a favourite's search below
        // gives 3.
        assertEquals(4, started.getIntExtra("INTENT_TICKET_TYPE", 0));
        ProcessActivity process = process(started);
        RouteResultsFragment results = (RouteResultsFragment) shown(process);
        waitUntil(() -> !results.routes.isEmpty());

        assertEquals(Arrays.asList("07:05"), departures(results.routes));
        // 27,26 is twice 13,63: the return is priced as two single trips.
        assertEquals("27,26 €", text(row(results.resultsList, 0), R.id.tv_price));

        results.changeStationsButton.performClick();
        // A full second of looper time lets delayed work posted by the swap run before polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waiting for a first route that starts in Maribor keeps the old Ljubljana list from
        // passing for the new one.
        waitUntil(() -> !results.routes.isEmpty() && "Maribor".equals(results.routes.get(0).getStartStationName()));
        assertEquals(Arrays.asList("16:05"), departures(results.routes));
        assertEquals("Maribor", results.startStationView.getText().toString());
    }

    @Test
    public void aRouteWithATransferShowsBothTrainsInTheDetail() throws Exception {
        RelationDetailFragment detail = detailOf(ZIDANI_MOST, "Zidani Most");

        RecyclerView itinerary = detail.itineraryList;
        // One itinerary row for each train of the transfer route.
        assertEquals(2, itinerary.getAdapter().getItemCount());
        assertEquals("ICS 12", text(row(itinerary, 0), R.id.tv_itinerary_train));
        assertEquals("LP 3102", text(row(itinerary, 1), R.id.tv_itinerary_train));
        assertEquals("Ljubljana", detail.departureStation.getText().toString());
    }

    @Test
    public void twoSecondClassTicketsMakeAReceiptWithTheStubsTotalAndOpenThePreview() throws Exception {
        PurchasePreviewFragment preview = previewOfTwoTickets();

        // The server is started fresh for each test, so the first receipt is the only one.
        Purchases.Receipt receipt = stub.purchases.receipts.values().iterator().next();
        assertEquals(2, receipt.products.size());
        // 27.26 is the total for two tickets at 13.63 each.
        assertEquals(27.26, receipt.total, 0.001);
        // The expected label uses the same resource and the German locale, so the decimal
        // separator matches the app's comma.
        assertEquals(String.format(Locale.GERMAN, app.getString(R.string.price_eur), 27.26), preview.priceLabel.getText().toString());
    }

    @Test
    public void withoutTheTermsAcceptedNoPaymentOpens() throws Exception {
        PurchasePreviewFragment preview = previewOfTwoTickets();
        ProcessActivity process = (ProcessActivity) preview.requireActivity();

        // The terms are not accepted, so taps on all three payment methods must leave the preview
        // in place.
        preview.creditCardIcon.performClick();
        preview.monetaIcon.performClick();
        preview.dinersClubIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown(process) instanceof PurchasePreviewFragment);
        assertNull(dialog(process));
    }

    @Test
    public void anEmergencyMessageShowsBeforeThePayment() throws Exception {
        PurchasePreviewFragment preview = previewOfTwoTickets();
        ProcessActivity process = (ProcessActivity) preview.requireActivity();

        preview.termsCheckBox.setChecked(true);
        preview.creditCardIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The message appears as an ErrorDialogFragment and holds the payment back until the
        // dialog is closed.
        ErrorDialogFragment dialog = dialog(process);
        assertNotNull(dialog);
        assertEquals("Zaradi del na progi Zidani Most - Celje vlaki vozijo z zamudo do 20 minut.",
                dialog.subtitleView.getText().toString());
        assertTrue(shown(process) instanceof PurchasePreviewFragment);

        dialog.closeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(process) instanceof CreditCardFragment);
    }

    @Test
    public void theCardPaymentAnsweredUnpaidShowsTheFailedResult() throws Exception {
        ProcessActivity process = payByCard();

        TicketResultFragment result = (TicketResultFragment) shown(process);
        // The result code is 1 when unpaid and 2 when paid; the my-tickets button shows only in
        // the paid case.
        assertEquals(1, result.result);
        assertEquals(View.GONE, process.findViewById(R.id.btn_my_tickets).getVisibility());
    }

    @Test
    public void afterTheReceiptIsPaidTheResultShowsPaidAndLeadsToMyTickets() throws Exception {
        PurchasePreviewFragment preview = previewOfTwoTickets();
        // The receipt is marked paid on the server before the card page answers, so the result
        // reads it as paid.
        assertTrue(stub.markPaid(stub.purchases.receipts.keySet().iterator().next()));
        ProcessActivity process = payByCard(preview);

        TicketResultFragment result = (TicketResultFragment) shown(process);
        assertEquals(2, result.result);
        process.findViewById(R.id.btn_my_tickets).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is built into a fresh MainActivity to check which tab it selects.
        MainActivity tickets = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.menu_my_tickets, tickets.bottomNav.getSelectedItemId());
        // Leading to the tickets also finishes the payment process.
        assertTrue(process.isFinishing());
    }

    @Test
    public void theThirdPaymentMethodOpensItsPageAtTheServerOrigin() throws Exception {
        PurchasePreviewFragment preview = previewOfTwoTickets();
        ProcessActivity process = (ProcessActivity) preview.requireActivity();
        preview.termsCheckBox.setChecked(true);
        preview.dinersClubIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        (dialog(process)).closeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PaymentFragment page = (PaymentFragment) shown(process);
        String url = shadowOf(page.webView).getLastLoadedUrl();
        // The URL is passed as the assertion message, so a failure shows the address actually
        // loaded.
        assertTrue(url, url.startsWith(stub.getOrigin() + "DinersClub/"));
        assertTrue(url, url.contains("purchaseType=Purchase"));
    }

    @Test
    public void theCardPagesErrorTextIsLookedForOnceThePageHasLoaded() throws Exception {
        PurchasePreviewFragment preview = previewOfTwoTickets();
        ProcessActivity process = (ProcessActivity) preview.requireActivity();
        preview.termsCheckBox.setChecked(true);
        preview.creditCardIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        (dialog(process)).closeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = ((CreditCardFragment) shown(process)).webView;
        String page = shadowOf(web).getLastLoadedUrl();

        // onPageStarted alone loads nothing new; the URL only changes after onPageFinished, which
        // is what the two checks tell apart.
        shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        shadowOf(Looper.getMainLooper()).idle();
        // After the page finished, the last load is a new URL that mentions text-danger.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("text-danger"));
    }

    @Test
    public void anImageFailingOnAWalletPageLeavesThePaymentOpen() throws Exception {
        PurchasePreviewFragment preview = previewOfTwoTickets();
        ProcessActivity process = (ProcessActivity) preview.requireActivity();
        preview.termsCheckBox.setChecked(true);
        preview.monetaIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        (dialog(process)).closeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The failed image is not the main frame, so the wallet page stays shown.
        imageNotFound(((MonetaPaymentFragment) shown(process)).webView);
        assertTrue(shown(process) instanceof MonetaPaymentFragment);

        // The second wallet screen is opened directly and is checked the same way.
        process.openPaymentMoneta();
        shadowOf(Looper.getMainLooper()).idle();
        imageNotFound(((PaymentMonetaFragment) shown(process)).webView);
        assertTrue(shown(process) instanceof PaymentMonetaFragment);
    }

    @Test
    public void thePreviewsViewMadeAgainDoesNotAskForThePaymentAgain() throws Exception {
        PurchasePreviewFragment preview = previewOfTwoTickets();
        ProcessActivity process = (ProcessActivity) preview.requireActivity();
        preview.termsCheckBox.setChecked(true);
        preview.creditCardIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Detaching and attaching recreates the preview's view; the dialog count below shows the
        // payment request is not replayed.
        process.getSupportFragmentManager().beginTransaction().detach(preview).commitNow();
        process.getSupportFragmentManager().beginTransaction().attach(preview).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        int dialogs = 0;
        for (Fragment fragment : process.getSupportFragmentManager().getFragments()) {
            dialogs += fragment instanceof ErrorDialogFragment ? 1 : 0;
        }
        assertEquals(1, dialogs);
    }

    @Test
    public void aSearchWithoutAnExitStationDoesNotStartAndMarksTheField() throws Exception {
        RouteSearchFragment search = openSearch(R.id.menu_timetable);
        pick(search, search.enterStationField, LJUBLJANA, "Ljubljana");

        // Without an exit station, nothing starts and the field's hint changes instead.
        search.findConnectionButton.performClick();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.text_time_table_station_not_picked),
                search.exitStationField.getEditText().getHint().toString());
    }

    @Test
    public void aRouteSavedWithTheHeartIsAFavouriteAndChoosingItStartsItsSearch() throws Exception {
        RouteSearchFragment search = openSearch(R.id.menu_timetable);
        pick(search, search.enterStationField, LJUBLJANA, "Ljubljana");
        pick(search, search.exitStationField, MARIBOR, "Maribor");
        chooseDate(search, next(Calendar.MONDAY));
        ProcessActivity process = find(search);
        RouteResultsFragment results = (RouteResultsFragment) shown(process);
        waitUntil(() -> !results.routes.isEmpty());
        // The search saved the route and fills the heart; tapped off and on again, the route stays saved.
        assertEquals(View.VISIBLE, results.heartView.getVisibility());
        assertTrue(results.isFavorite);
        results.heartView.performClick();
        // Taken off: the list is read again once the route is deleted.
        waitUntil(() -> !results.favorite && results.viewModel.favoriteRoutes.getValue() != null);
        assertTrue(results.viewModel.favoriteRoutes.getValue().isEmpty());
        results.heartView.performClick();
        waitUntil(() -> results.favorite);
        // Saved again in the background: the search screen below reads the favourites once they are stored.
        waitUntil(() -> {
            // The load is repeated on every round because the save runs in the background and a
            // single load could run before the insert.
            results.viewModel.loadFavoriteRoutes();
            return !results.viewModel.favoriteRoutes.getValue().isEmpty();
        });
        // Going back ends the process screen, so the search below is shown again.
        results.onBackClicked();

        RouteSearchFragment again = openSearch(R.id.menu_timetable);
        // Favourites load in the background, so the adapter count is polled.
        waitUntil(() -> again.adapter.getItemCount() > 0);
        assertEquals(1, again.adapter.getItemCount());
        View favourite = row(again.favoriteList, 0);
        assertEquals("Ljubljana - Maribor", text(favourite, R.id.tv_favorite_route_name));

        favourite.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(3, started.getIntExtra("INTENT_TICKET_TYPE", 0));
        RouteResultsFragment searched = (RouteResultsFragment) shown(process(started));
        waitUntil(() -> !searched.routes.isEmpty());
        assertEquals("Maribor", searched.endStationView.getText().toString());
    }

    @Test
    public void theBenefitsTabsWeekendTouristSearchListsTheRelationsAndBuysOne() throws Exception {
        RouteSearchFragment search = openSearch(R.id.menu_benefits);
        // menuId 2 marks the benefits tab, whose search hides the favourites list.
        assertEquals(2, search.menuId);
        assertEquals(View.GONE, search.favoriteList.getVisibility());
        pick(search, search.enterStationField, LJUBLJANA, "Ljubljana");
        pick(search, search.exitStationField, MARIBOR, "Maribor");
        chooseDate(search, next(Calendar.SATURDAY));
        // chooseDate does not search, so the button is pressed here.
        search.findConnectionButton.performClick();
        ProcessActivity process = process(shadowOf(app).getNextStartedActivity());
        RouteResultsFragment results = (RouteResultsFragment) shown(process);
        waitUntil(() -> !results.turistVikendRoutes.isEmpty());

        // One relation holds both stations: 156 km is the top band, a ticket per class.
        assertEquals(2, results.turistVikendAdapter.getItemCount());
        assertEquals("Ljubljana - Maribor", text(row(results.resultsList, 1), R.id.tv_turist_vikend_stations));
        // 15,00 per ticket; two tickets make the 30.00 total below.
        assertEquals("15,00 €", text(row(results.resultsList, 1), R.id.tv_turist_vikend_price));

        row(results.resultsList, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RelationDetailFragment detail = (RelationDetailFragment) shown(process);
        assertEquals("Ljubljana - Zidani Most - Celje - Pragersko - Maribor", detail.itineraryText.getText().toString());
        // The count starts at one ticket.
        detail.plusButton.performClick();
        assertEquals("2", detail.ticketNumber.getText().toString());
        detail.buyButton.performClick();
        waitUntil(() -> shown(process) instanceof PurchasePreviewFragment);
        PurchasePreviewFragment preview = (PurchasePreviewFragment) shown(process);

        Purchases.Receipt receipt = stub.purchases.receipts.values().iterator().next();
        assertEquals(2, receipt.products.size());
        assertEquals(30.00, receipt.total, 0.001);
        assertEquals("2X", preview.ticketCountLabel.getText().toString());
        assertEquals(String.format(Locale.GERMAN, app.getString(R.string.price_eur), 30.00), preview.priceLabel.getText().toString());
    }

    @Test
    public void trainNamesWithoutASpaceAreShortNamedWholeAndTheirRoutesListed() {
        // Both routes share these times and a single price entry; they differ only in their
        // trains.
        String times = "\"startTime\":\"2030-01-07 07:05:00\",\"endTime\":\"2030-01-07 09:00:00\","
                + "\"sTariffWithPrices\":{\"1\":{\"1\":{\"BaseAmount\":13.63}}},";
        RouteSearchResponse response = new Gson().fromJson("{\"routes\":[{" + times
                + "\"trainData\":{\"sTrainName\":\"ICS\"}},{" + times + "\"trainData\":{\"sTrainName\":\"IC 502\"},"
                + "\"TransferPoints\":[{\"sTrainData\":{\"sTrainName\":\"LP\"}}]}]}", RouteSearchResponse.class);
        // No Android services are needed: the receipt repository is overridden to answer at once
        // on the same thread, so searchRoutes has finished before the assertions.
        RouteSearchViewModel model = new RouteSearchViewModel(new TicketApiImpl(), new LocalDatabaseRepository(null, null, null, null),
                new ReceiptRepository(null) {
                    @Override
                    public void searchRoutes(String date, int from, int to, boolean isReturn, ResultCallback<RouteSearchResponse> callback) {
                        callback.onSuccess(response);
                    }
                }, null, null);
        // The app state is set by hand, since no screen fills it here.
        model.appData = new AppState();
        model.appData.setCustomEditRoute(new CustomEditRoute(LJUBLJANA, MARIBOR, -1, "Ljubljana", null, "Maribor", 0, "", false, false, 1, false));

        model.searchRoutes("07.01.2030", 0, "", false);

        assertEquals(Arrays.asList("ICS"), model.getRoutes().getValue().get(0).getAllTrainsCutName());
        // "IC 502" is cut at its space to "IC", "ICS" has no space and stays whole, and the
        // transfer's train adds "LP".
        assertEquals(Arrays.asList("IC", "LP"), model.getRoutes().getValue().get(1).getAllTrainsCutName());
    }

    @Test
    public void aTransferAtAStationOffTheRoutesListLeavesTheWholeRouteAsItsItinerary() {
        // The route lists only Ljubljana and Maribor, so the transfer station Zidani Most is not
        // among its stations.
        Route route = new Gson().fromJson("{\"idStations\":[{\"idStation\":" + LJUBLJANA + "},{\"idStation\":" + MARIBOR + "}],"
                + "\"TransferPoints\":[{\"iTransferStationId\":" + ZIDANI_MOST + "}]}", Route.class);
        TransferRouteViewModel model = new TransferRouteViewModel(new TicketApiImpl(), new LocalDatabaseRepository(null, null, null, null), null);

        model.splitRoutesAtTransfers(route);

        // The same route object comes back as the only itinerary, unsplit.
        assertEquals(Collections.singletonList(route), model.getRoutes().getValue());
    }

    @Test
    public void aRecycledResultRowShowsTheTransferCountOfItsNewRoute() {
        Route withTransfer = new Gson().fromJson("{\"TransferPoints\":[{}]}", Route.class);
        Route direct = new Gson().fromJson("{\"TransferPoints\":[]}", Route.class);
        withTransfer.setAllTrainsCutName(new ArrayList<>());
        direct.setAllTrainsCutName(new ArrayList<>());
        RouteResultAdapter adapter = new RouteResultAdapter(null, Arrays.asList(withTransfer, direct), false);
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        // One holder is bound twice, as a recycled row is.
        RouteResultAdapter.ResultViewHolder row = adapter.createViewHolder(list, 0);

        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);

        // After rebinding to the direct route, the row must show no transfers instead of keeping
        // the first route's count.
        assertEquals(app.getString(R.string.item_result_no_transfers), row.transferCount.getText().toString());
    }

    @Test
    public void aDateChosenBeforeAStationIsPickedIsKept() throws Exception {
        RouteSearchFragment search = openSearch(R.id.menu_timetable);
        Calendar day = next(Calendar.TUESDAY);
        chooseDate(search, day);

        pick(search, search.enterStationField, LJUBLJANA, "Ljubljana");

        // The date field keeps the formatted chosen day after the station pick resumes the screen.
        assertEquals(DateFormatter.formatWeekdayDate(app, day.getTimeInMillis()), search.dateField.getText());
    }

    @Test
    public void withOnlyWeekendRoutesKeptARouteSearchShowsNoRoutes() throws Exception {
        RouteSearchFragment search = openSearch(R.id.menu_timetable);
        pick(search, search.enterStationField, LJUBLJANA, "Ljubljana");
        pick(search, search.exitStationField, MARIBOR, "Maribor");
        search.findConnectionButton.performClick();
        // Within five minutes of a weekend ticket's detail, only the weekend list is kept.
        search.routeData.setTuristVikendRouteList(new ArrayList<>(Collections.singletonList(new TravelTicket())));
        // 300000 ms is five minutes past now.
        search.routeData.setCurrentTimeExtraFiveMin(System.currentTimeMillis() + 300000);

        RouteResultsFragment results = (RouteResultsFragment) shown(process(shadowOf(app).getNextStartedActivity()));
        // The list's hiding is awaited, and the error view must show in its place.
        waitUntil(() -> results.resultsList.getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, results.errorView.getVisibility());
    }

    @Test
    public void aRecreatedDetailViewHandlesAnErrorAsTheFirstViewDid() throws Exception {
        RelationDetailFragment detail = detailOf(MARIBOR, "Maribor");
        ProcessActivity process = (ProcessActivity) detail.requireActivity();
        detail.viewModel.publish(Resource.of(Resource.Status.NOSERVER));
        shadowOf(Looper.getMainLooper()).idle();
        // The number of dialogs one NOSERVER error produces, taken as the unit for the check
        // below.
        int first = actionDialogs(process);
        // A later state replaces the error, so the recreated view's own observer does not show it again.
        detail.viewModel.publish(Resource.of(Resource.Status.LOADING));
        process.getSupportFragmentManager().beginTransaction().detach(detail).commitNow();
        process.getSupportFragmentManager().beginTransaction().attach(detail).commitNow();

        detail.viewModel.publish(Resource.of(Resource.Status.NOSERVER));
        shadowOf(Looper.getMainLooper()).idle();

        // The second error must add as many dialogs as the first did; observers of both views
        // showing it would add twice as many.
        assertEquals(2 * first, actionDialogs(process));
    }

    // ---- the way there ----

    /** Registers through the splash, as the app starts, and shows the tab's route search. */
    private RouteSearchFragment openSearch(int tab) throws Exception {
        if (main == null) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Four seconds of looper time let the splash's delayed steps run before polling for
            // the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
            mainController = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
            main = mainController.get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Another tab is selected first, so the final selection is always a change of tab.
        main.bottomNav.setSelectedItemId(tab == R.id.menu_timetable ? R.id.menu_benefits : R.id.menu_timetable);
        shadowOf(Looper.getMainLooper()).idle();
        main.bottomNav.setSelectedItemId(tab);
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's host fragment sits in content_container and reports its shown screen.
        SubMenuHostFragment host = (SubMenuHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_container);
        return (RouteSearchFragment) host.getShownScreen();
    }

    /** A tap on the field opens the station search; the station picked there comes back through the app state. */
    private void pick(RouteSearchFragment search, SearchEditText field, int id, String name) {
        // The tap must open the station search; the station picked there is then put into
        // routeData directly.
        field.getEditText().performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchStationActivity.class.getName(), started.getComponent().getClassName());
        StationEntry station = new StationEntry();
        station.setStationId(id);
        station.setStationName(name);
        search.routeData.setStationEntry(station);
        // Pausing and resuming lets the screen pick the entry up as it does on coming back from
        // the station search.
        mainController.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(name, field.getText());
    }

    private void chooseDate(RouteSearchFragment search, Calendar day) {
        search.dateField.getEditText().performClick();
        // Calendar's months are zero-based, as updateDate expects.
        search.datePickerDialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        search.datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "Find connection": the process screen starts with the ticket type the screen computes and lists the routes. */
    private ProcessActivity find(RouteSearchFragment search) throws Exception {
        search.findConnectionButton.performClick();
        ProcessActivity process = process(shadowOf(app).getNextStartedActivity());
        RouteResultsFragment results = (RouteResultsFragment) shown(process);
        waitUntil(() -> !results.routes.isEmpty());
        return process;
    }

    private ProcessActivity process(Intent started) {
        assertEquals(ProcessActivity.class.getName(), started.getComponent().getClassName());
        // The process screen is built from the app's own intent, extras included.
        ProcessActivity process = Robolectric.buildActivity(ProcessActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return process;
    }

    private RelationDetailFragment detailOf(int exitId, String exitName) throws Exception {
        RouteSearchFragment search = openSearch(R.id.menu_timetable);
        pick(search, search.enterStationField, LJUBLJANA, "Ljubljana");
        pick(search, search.exitStationField, exitId, exitName);
        chooseDate(search, next(Calendar.MONDAY));
        ProcessActivity process = find(search);
        RouteResultsFragment results = (RouteResultsFragment) shown(process);
        // Tapping the first result opens its relation detail.
        row(results.resultsList, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RelationDetailFragment detail = (RelationDetailFragment) shown(process);
        // The itinerary adapter is set once the detail's data arrives, so it is awaited.
        waitUntil(() -> detail.itineraryList.getAdapter() != null);
        return detail;
    }

    /** Two adult second-class tickets from Ljubljana to Maribor on a Monday, bought from the detail. */
    private PurchasePreviewFragment previewOfTwoTickets() throws Exception {
        RelationDetailFragment detail = detailOf(MARIBOR, "Maribor");
        ProcessActivity process = (ProcessActivity) detail.requireActivity();
        detail.secondClassRadio.performClick();
        View adult = row(detail.priceList, 0);
        // The adult row's plus is tapped until it shows 2; the row is looked up again each time
        // because the list may rebind or replace it.
        while (!"2".equals(text(adult, R.id.tv_ticket_number))) {
            adult.findViewById(R.id.iv_plus).performClick();
            adult = row(detail.priceList, 0);
        }
        detail.buyButton.performClick();
        waitUntil(() -> shown(process) instanceof PurchasePreviewFragment);
        PurchasePreviewFragment preview = (PurchasePreviewFragment) shown(process);
        // messageData is awaited so that the payment taps in the tests meet the emergency message.
        waitUntil(() -> preview.messageData != null);
        return preview;
    }

    private ProcessActivity payByCard() throws Exception {
        return payByCard(previewOfTwoTickets());
    }

    /** The card page, as the WebView follows the stub's billing stand-in to where it answers. */
    private ProcessActivity payByCard(PurchasePreviewFragment preview) throws Exception {
        ProcessActivity process = (ProcessActivity) preview.requireActivity();
        preview.termsCheckBox.setChecked(true);
        preview.creditCardIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        (dialog(process)).closeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CreditCardFragment card = (CreditCardFragment) shown(process);
        WebView web = card.webView;
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(stub.getOrigin() + "BankCard/"));
        // Robolectric's WebView records URLs but fetches nothing, so the stub is asked here and
        // its final address is handed to the page client.
        String answered = follow(url);
        shadowOf(web).getWebViewClient().onPageStarted(web, answered, null);
        shadowOf(Looper.getMainLooper()).idle();
        return process;
    }

    // ---- helpers ----

    /** The address the page ends at after the server's redirects. */
    private static String follow(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // HttpURLConnection follows redirects within one protocol, and after the response getURL
        // gives the last address reached.
        connection.setInstanceFollowRedirects(true);
        // Reading the response code sends the request and runs the redirects.
        connection.getResponseCode();
        String answered = connection.getURL().toString();
        connection.disconnect();
        return answered;
    }

    /** The page's icon answers 404, as the WebView reports it to the page's client. */
    private static void imageNotFound(WebView web) {
        WebResourceRequest icon = new WebResourceRequest() {
            // The icon's address is built from the page's current URL.
            public Uri getUrl() { return Uri.parse(web.getUrl() + "/favicon.ico"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        // The request says it is not for the main frame, so only a subresource has failed.
        shadowOf(web).getWebViewClient().onReceivedHttpError(web, icon,
                new WebResourceResponse("image/png", null, 404, "Not Found", null, null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int actionDialogs(androidx.fragment.app.FragmentActivity activity) {
        int count = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            count += fragment instanceof ActionDialog ? 1 : 0;
        }
        return count;
    }

    /** The emergency message dialog the screen shows, or null. */
    private static ErrorDialogFragment dialog(androidx.fragment.app.FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ErrorDialogFragment) {
                return (ErrorDialogFragment) fragment;
            }
        }
        return null;
    }

    private static Fragment shown(androidx.fragment.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    /** The row's view as the list shows it, bound by the list's adapter. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // Null when the row is not laid out; then a holder is created and bound by hand, and its
        // view is not attached to the list.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            RecyclerView.Adapter adapter = list.getAdapter();
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> departures(List<Route> routes) {
        List<String> times = new ArrayList<>();
        for (Route route : routes) {
            times.add(route.getStartTravelingTime());
        }
        return times;
    }

    /** The next such weekday after tomorrow, within the two months the picker allows. */
    private static Calendar next(int weekday) {
        // Starting two days ahead, a Tuesday run on a Tuesday gives the Tuesday a week later.
        Calendar day = Calendar.getInstance(Locale.GERMAN);
        day.add(Calendar.DAY_OF_MONTH, 2);
        while (day.get(Calendar.DAY_OF_WEEK) != weekday) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return day;
    }

    /** Runs the main looper while the database and the server answer on their own threads. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds; unlike a plain wait it asserts, so a
        // timeout fails the test right here.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
