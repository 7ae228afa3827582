/*
 * Hosts the flat-rate purchase flow in one activity by swapping fragments in its content
 * container. It opens on the ticket page, and the fragments then drive it through the host and
 * navigator callbacks to the previews, the three payment pages, station search and back. A payment
 * result is stored as a count in the view model, and the observer on that count is what opens the
 * result page. Leaving the flow either finishes the activity or hands over to the main screen's
 * ticket list.
 */
package com.velnefen.slovenskezeleznice.ui.flatrate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.velnefen.slovenskezeleznice.ui.main.MainActivity;
import com.velnefen.slovenskezeleznice.ui.searchstations.SearchStationActivity;
import com.velnefen.sz.slovenskezeleznice.R;

import unnamed.CreditCardFragment;
import unnamed.TicketResultFragment;
import unnamed.Coordinator;
import unnamed.BaseViewModelActivity;
import unnamed.FlatRateViewModel;
import unnamed.AppStateViewModelFactory;
import unnamed.FlatRateTicketFragment;
import unnamed.MonetaPaymentFragment;
import unnamed.MyTicketsFragment;
import unnamed.PaymentFragment;
import unnamed.CityTicketPreviewFragment;
import unnamed.CardProductsFragment;
import unnamed.PurchasePreviewFlatrateFragment;

public class FlatRateActivity extends BaseViewModelActivity<FlatRateViewModel>
        implements Coordinator.FlatRateHost, Coordinator.FlatRateNavigator {

    /**
     * Returned by getViewModelFactory; nothing in this class assigns it, so it has to be set
     * before the view model is requested.
     */
    public AppStateViewModelFactory viewModelFactory;

    /**
     * The intent carries an extras bundle with no keys in it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FlatRateActivity.class);
        intent.putExtras(new Bundle());
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flat_rate;
    }

    @Override
    public void onLayoutReady(Bundle savedInstanceState) {
        showTimetable();
        // The count is passed to openDetail as the detail id. A null count would fail the unboxing
        // to int.
        viewModel.getCount().observe(this, count -> openDetail(count));
    }

    @Override
    public void showTimetable() {
        openFragment(FlatRateTicketFragment.newInstance(), 0);
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public void showPurchasePreview() {
        openFragment(PurchasePreviewFlatrateFragment.newInstance(), 0);
    }

    @Override
    public void showCityPreview() {
        openFragment(CityTicketPreviewFragment.newInstance(), 0);
    }

    @Override
    public void showCreditCard() {
        openFragment(CreditCardFragment.newInstance(), 0);
    }

    @Override
    public void showMoneta() {
        openFragment(MonetaPaymentFragment.newInstance(), 0);
    }

    /**
     * The third payment method's page for the purchase kind the preview names.
     */
    @Override
    public void openPayment(String purchaseType) {
        openFragment(PaymentFragment.newInstance(purchaseType), 0);
    }

    @Override
    public void showSearchStations(String tokenOwner, String stationFilter, int resultCode) {
        SearchStationActivity.start(this, tokenOwner, stationFilter, resultCode);
    }

    /**
     * Shows the result page for the given id; the count observer set up in onLayoutReady is what
     * calls it.
     */
    public final void openDetail(int id) {
        openFragment(TicketResultFragment.newInstance(id), 0);
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * This shows the card products page; goBack also uses it as the step before the flat-rate
     * preview.
     */
    @Override
    public void findConnectionOnTrain() {
        openFragment(CardProductsFragment.newInstance(), 0);
    }

    /**
     * Back from a step: the flat-rate preview goes back to the card's products, every other step
     * to the search.
     */
    @Override
    public void goBack() {
        if (getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof PurchasePreviewFlatrateFragment) {
            findConnectionOnTrain();
        } else {
            showTimetable();
        }
    }

    /**
     * My tickets on the main screen; this screen leaves the back stack.
     */
    @Override
    public void openMainWithTickets() {
        finish();
        MainActivity.startWithFragment(this, MyTicketsFragment.class.getSimpleName());
    }

    /**
     * The count is only written to the view model here, and the observer from onLayoutReady then
     * opens TicketResultFragment with it.
     */
    @Override
    public void onPaymentResult(int count) {
        viewModel.setCount(count);
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onRetry() {
    }
}
