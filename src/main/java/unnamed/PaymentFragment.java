/*
 * Loads a server payment page in a WebView for the receipt the presenter holds, then reports the
 * result to the coordinator based on the URLs the page moves to. newInstance stores the purchase
 * type in the arguments, and initViews reads it back to build the query. releaseViews stops any
 * load when the views go away. Without a presenter or receipt data, nothing is loaded.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnefen.sz.slovenskezeleznice.R;

/**
 * The third payment method's page (the diners_club views) in a WebView, at the server origin as the
 * card page is. The purchase kind the caller names goes with the receipt number. The outcome goes to
 * the host as 2 for success and 1 for failure, as on the card page.
 */
public class PaymentFragment extends AppBarFragment<PaymentViewModel, Coordinator.PaymentHost> {

    public static final String EXTRA_PURCHASE_TYPE = "extra.purchase-type";

    public WebView webView;
    public PaymentViewModelFactory viewModelFactory;

    /**
     * Arguments survive fragment recreation, so the purchase type is read back with
     * requireArguments rather than kept in a field.
     */
    public static PaymentFragment newInstance(String purchaseType) {
        Bundle args = new Bundle();
        args.putString(EXTRA_PURCHASE_TYPE, purchaseType);
        PaymentFragment fragment = new PaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public void onBackClicked() {
        getCoordinator().goBack();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        webView = view.findViewById(R.id.wv_moneta);
        setRightButtonActive(true);
        // Checks presenter for null before the URL below calls getReceiptData; the early return
        // also skips setting the client and loading.
        if (presenter == null || presenter.getReceiptData() == null) {
            getCoordinator().onPaymentResult(1);
            return;
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each URL is tested as its page starts loading, so the result is reported before
                // the page renders. PaymentOK is tested first, so a URL holding both markers
                // reports 2. A URL with neither marker reports nothing.
                if (url.contains("PaymentOK")) {
                    getCoordinator().onPaymentResult(2);
                } else if (url.contains("PaymentError") || url.contains("Error/NotFound")) {
                    getCoordinator().onPaymentResult(1);
                }
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // For example, receipt number 123 and purchase type ticket append
        // ?receiptNumber=123&purchaseType=ticket to the origin-applied address.
        webView.loadUrl(ServerOrigin.apply("https://shop.example/DinersClub/ProcessPayment")
                + "?receiptNumber=" + presenter.getReceiptData().getGReceiptNumber()
                + "&purchaseType=" + requireArguments().getString(EXTRA_PURCHASE_TYPE));
    }

    @Override
    public void releaseViews() {
        // webView is assigned in initViews before the early return, so it is set here whenever
        // initViews has run.
        webView.stopLoading();
        setProgressVisible(false);
    }

    @Override
    public int getTitleResId() {
        return R.string.text_diners_club;
    }

    @Override
    public int getLayoutId() {
        // Reuses the card payment layout; the WebView is found in it by the id wv_moneta.
        return R.layout.fragment_credit_card;
    }
}
