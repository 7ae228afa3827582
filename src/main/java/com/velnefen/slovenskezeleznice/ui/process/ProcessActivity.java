/*
 * Hosts the ticket purchase flow as a series of fragments swapped into one container. initViews
 * reads the ticket type from the launching intent and opens either the purchase preview (types 1
 * and 2) or the route results (any other type, 3 when the extra is absent). From there the
 * fragments drive the flow through the PurchaseHost and PurchaseCallback methods. ticketType is
 * shared state: it picks the first screen, is handed to the purchase preview, and decides in
 * goBack whether the preview steps back to the relation detail or closes. A payment result goes
 * through the view model and comes back as the ticket result screen.
 */
package com.velnefen.slovenskezeleznice.ui.process;

import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.velnefen.slovenskezeleznice.ui.main.MainActivity;
import com.velnefen.sz.slovenskezeleznice.R;

import unnamed.ProcessViewModel;
import unnamed.CreditCardFragment;
import unnamed.CityTicketPreviewFragment;
import unnamed.MonetaPaymentFragment;
import unnamed.PaymentFragment;
import unnamed.PaymentMonetaFragment;
import unnamed.Coordinator;
import unnamed.AppStateViewModelFactory;
import unnamed.PurchasePreviewFragment;
import unnamed.RelationDetailFragment;
import unnamed.RouteResultsFragment;
import unnamed.TicketResultFragment;
import unnamed.MyTicketsFragment;
import unnamed.BaseViewModelActivity;
import unnamed.Logger;

public class ProcessActivity
        extends BaseViewModelActivity<ProcessViewModel>
        implements Coordinator.PurchaseHost, Coordinator.PurchaseCallback {

    public AppStateViewModelFactory viewModelFactory;

    /**
     * Read from the intent in initViews; 1 and 2 start at the purchase preview, and any other
     * value starts at the route results.
     */
    public int ticketType;

    /**
     * The ticket type travels as the INTENT_TICKET_TYPE extra, which initViews reads to choose
     * the first screen.
     */
    public static void start(Context context, int ticketType) {
        Intent intent = new Intent(context, ProcessActivity.class);
        intent.putExtra("INTENT_TICKET_TYPE", ticketType);
        context.startActivity(intent);
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_process;
    }

    @Override
    public void openRelationDetail() {
        // Any failure while creating or showing the detail is reported to Crashlytics and not
        // rethrown, so the caller carries on.
        try {
            openFragment(RelationDetailFragment.newInstance(), 0);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void openCityTicketPreview() {
        openFragment(CityTicketPreviewFragment.newInstance(), 0);
    }

    public final void openTicketFragment(int id) {
        try {
            openFragment(TicketResultFragment.newInstance(id), 0);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void openPurchasePreview() {
        // Passes the ticket type chosen in initViews on to the preview.
        openFragment(PurchasePreviewFragment.newInstance(ticketType), 0);
    }

    @Override
    public void openCreditCard() {
        openFragment(CreditCardFragment.newInstance(), 0);
    }

    @Override
    public void onResetState() {
    }

    @Override
    public void openMonetaPayment() {
        openFragment(MonetaPaymentFragment.newInstance(), 0);
    }

    /**
     * The third payment method's page, for the purchase kind the preview names.
     */
    @Override
    public void openPayment(String purchaseType) {
        openFragment(PaymentFragment.newInstance(purchaseType), 0);
    }

    @Override
    public void showCreditCard() {
        openCreditCard();
    }

    @Override
    public void showMoneta() {
        openPaymentMoneta();
    }

    /**
     * One screen back in the flow: the detail goes back to the results, a route's preview to its
     * detail, a payment page to the preview; the preview of a ticket type that starts there closes.
     */
    @Override
    public void goBack() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_container);
        // Order matters, because both middle branches match a purchase preview and the type check
        // must run first. With ticketType 3 the preview goes back to the relation detail; with 1
        // or 2 it closes the activity.
        if (shown instanceof RelationDetailFragment) {
            openRouteResults();
        } else if (shown instanceof PurchasePreviewFragment && ticketType != 1 && ticketType != 2) {
            openRelationDetail();
        } else if (shown instanceof PurchasePreviewFragment || shown instanceof CityTicketPreviewFragment) {
            close();
        } else {
            openPurchasePreview();
        }
    }

    @Override
    public void openPaymentMoneta() {
        openFragment(PaymentMonetaFragment.newInstance(), 0);
    }

    @Override
    public void openRouteResults() {
        openFragment(RouteResultsFragment.newInstance(), 0);
    }

    @Override
    public void openMainWithTickets() {
        // This activity finishes first, and MainActivity is then asked to open the tickets list by
        // the fragment class's simple name.
        finish();
        MainActivity.startWithFragment(this, MyTicketsFragment.class.getSimpleName());
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onResult(String key, String relCode, int ticketType) {
    }

    /**
     * The id goes through the view model; the observer set in initViews turns it into
     * openTicketFragment(id).
     */
    @Override
    public void onPaymentResult(int id) {
        Logger.debug(tag, "openPaymentResult(" + id + ")");
        viewModel.setCount(id);
    }

    @Override
    public void initViews(Bundle bundle) {
        // Without the extra the type defaults to 3, which starts at the route results.
        ticketType = getIntent().getIntExtra("INTENT_TICKET_TYPE", 3);
        if (ticketType == 1 || ticketType == 2) {
            openPurchasePreview();
        } else {
            openRouteResults();
        }
        // Registered after the first fragment is opened; each value the view model's live data
        // delivers opens the ticket result for that id.
        viewModel.getLiveData().observe(this, resultId -> openTicketFragment(resultId.intValue()));
    }
}
