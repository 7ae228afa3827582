package com.velnefen.slovenskezeleznice.ui.flatrate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velnefen.slovenskezeleznice.ui.searchstations.SearchStationActivity;
import com.velnefen.sz.slovenskezeleznice.R;

import unnamed.BindingTarget;
import unnamed.CreditCardFragment;
import unnamed.HelpFragment;
import unnamed.FlatRateDetailFragment;
import unnamed.GiftCardsFragment;
import unnamed.PaymentPresenter;
import unnamed.BaseTitledViewModelActivity;
import unnamed.CardFlowFragment;
import unnamed.CounterViewModel;
import unnamed.PresenterHolder;
import unnamed.FlatRateTicketFragment;
import unnamed.ToolbarHost;
import unnamed.MonetaPaymentFragment;
import unnamed.TicketResultFragment;
import unnamed.CityTicketPreviewFragment;
import unnamed.RouteFragment;
import unnamed.PurchasePreviewFlatrateFragment;

/**
 * Hosts the flat-rate purchase flow. Every show* method replaces the content fragment through
 * openFragment, always passing 0 as the second argument.
 */
public class FlatRateActivity extends BaseTitledViewModelActivity<CounterViewModel>
        implements PaymentPresenter.PaymentView, PaymentPresenter.PaymentNavigator {

    public PresenterHolder presenter;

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
        // The timetable fragment is opened before the observer is attached. Any count value
        // delivered afterwards then opens the detail screen on top of it.
        showTimetable();
        // The count is passed to openDetail as the detail id. A null count would fail the unboxing
        // cast.
        viewModel.getCount().observe(this, count -> openDetail((int) count));
    }

    @Override
    public void showTimetable() {
        openFragment(FlatRateTicketFragment.newInstance(), 0);
    }

    @Override
    public ToolbarHost.RouteStateSource getRouteStateSource() {
        return presenter;
    }

    @Override
    public void showPurchasePreview() {
        openFragment(PurchasePreviewFlatrateFragment.newInstance(), 0);
    }

    @Override
    public void showBindingTicket() {
        openFragment(BindingTarget.newInstance(), 0);
    }

    @Override
    public void showCardFlow() {
        openFragment(CardFlowFragment.newInstance(), 0);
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
    public void showHelp() {
        openFragment(HelpFragment.newInstance(), 0);
    }

    @Override
    public void showTicketResult(int resultType, String token) {
        openFragment(TicketResultFragment.newInstance(resultType, token), 0);
    }

    @Override
    public void showMoneta() {
        openFragment(MonetaPaymentFragment.newInstance(), 0);
    }

    @Override
    public void showSearchStations(String tokenOwner, String stationFilter, int resultCode) {
        SearchStationActivity.start(this, tokenOwner, stationFilter, resultCode);
    }

    /**
     * The id comes from the observed count. It is not checked for range here.
     */
    public final void openDetail(int id) {
        openFragment(FlatRateDetailFragment.newInstance(id), 0);
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * This does not open the detail directly. It goes through the view model, so the detail opens
     * only through the count observer.
     */
    @Override
    public void onPaymentResult(int count) {
        viewModel.setCount(count);
    }

    /**
     * Dismiss and retry intentionally do nothing on this screen.
     */
    @Override
    public void onDismiss() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void showGiftCards() {
        openFragment(GiftCardsFragment.newInstance(), 0);
    }

    @Override
    public void showRoute(String route) {
        openFragment(RouteFragment.newInstance(route), 0);
    }
}
