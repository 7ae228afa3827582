/*
 * Shows a payment page in a WebView for the current receipt and turns the pages it reaches into
 * payment result codes sent to the coordinator. initViews builds the start address from the
 * presenter's receipt number, installs an anonymous WebViewClient, enables JavaScript and loads
 * the page. As each page finishes, its URL is matched against fixed substrings to toggle the
 * progress indicator and WebView visibility, or to report code 1, 2 or 3. Load and HTTP errors of
 * the page itself also report a code. The client hands tel: links to the dialer and valu: links to
 * another app. releaseViews stops loading and drops the WebView, so the callbacks check it for
 * null.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.velnefen.sz.slovenskezeleznice.R;

public class PaymentMonetaFragment extends AppBarFragment<PaymentViewModel, Coordinator.PurchaseHost> {

    /**
     * Assigned in initViews and set to null in releaseViews; client callbacks that arrive later
     * check it for null before changing visibility.
     */
    public WebView webView;
    public PaymentViewModelFactory viewModelFactory;

    public PaymentMonetaFragment() {
    }

    public static PaymentMonetaFragment newInstance() {
        // The arguments bundle is empty; all the data the fragment uses comes from the presenter
        // at initViews time.
        Bundle args = new Bundle();
        PaymentMonetaFragment fragment = new PaymentMonetaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // Returns whatever was stored in the public field; nothing in this class assigns it.
        return viewModelFactory;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_moneta;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_valu;
    }

    @Override
    public void onBackClicked() {

        getCoordinator().goBack();
    }

    @Override
    public void releaseViews() {

        Logger.debug(tag, "destroyViews()");

        // Loading is stopped before the reference is dropped so the page stops loading, and the
        // progress indicator is hidden so it does not stay on screen after the views go.
        webView.stopLoading();
        webView = null;
        setProgressVisible(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews(View v, Bundle savedInstanceState) {
        super.initViews(v, savedInstanceState);

        Logger.debug(tag, "setupViews()");

        webView = v.findViewById(R.id.wv_moneta);

        setRightButtonActive(true);

        String URL;

        // Without a presenter or receipt data no page is loaded, and code 1 is reported at once
        // from the final else.
        if (null != presenter && null != presenter.getReceiptData()) {

            URL = ServerOrigin.apply("https://eshop.railway.example/Moneta/RedirectToMoneta?receiptNumber=") + presenter.getReceiptData().getGReceiptNumber();

            webView.setWebViewClient(new WebViewClient() {

                private void hideProgress() {

                    setProgressVisible(false);
                }

                private void showProgress() {

                    setProgressVisible(true);
                }

                @Override
                public void onPageFinished(WebView view, String url) {

                    Logger.debug(tag, "Page finished: " + url);

                    // Checks run in order, so a URL holding "?ConfirmationID=" and no "nakup"
                    // reports 1 without touching progress or visibility; "&ConfirmationID=" or a
                    // "nakup" URL falls to the next branch.
                    if (url.contains("?ConfirmationID=") && !url.contains("nakup")){

                        getCoordinator().onPaymentResult(1);
                    }
                    else if (url.contains("ConfirmationID=")) {

                        parent.runOnUiThread(() -> hideProgress());

                        if (webView != null) webView.setVisibility(View.VISIBLE);

                        // A confirmation URL holding "CMD=CheckValuPayment" reports 2 and one
                        // holding "CMD=Error" or "napaka" reports 1. Any other confirmation URL
                        // reports nothing and stays visible.
                        if (url.contains("CMD=CheckValuPayment")) getCoordinator().onPaymentResult(2);
                            else if (url.contains("CMD=Error") || url.contains("napaka"))
                                getCoordinator().onPaymentResult(1);
                    }
                    else if (url.contains("placevanje/TarifficationE") || url.contains("te/TarifficationE")) {

                        // Tariffication pages stay hidden behind the progress indicator until a
                        // later page finishes and takes another branch.
                        if (webView != null) webView.setVisibility(View.INVISIBLE);
                        parent.runOnUiThread(this::showProgress);
                    }
                    else {

                        parent.runOnUiThread(this::hideProgress);

                        if (webView != null) webView.setVisibility(View.VISIBLE);
                    }

                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    Logger.debug(tag, "onPageStarted(" + url + ")");

                    // Progress is shown on every page start; onPageFinished decides whether it is
                    // hidden again.
                    parent.runOnUiThread(this::showProgress);

                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Logger.debug(tag, "onReceivedError(description: " + description + ", errorCode: " + errorCode + ")");

                    // Only the page's own failures reach here; the page URL decides 3 or 1.
                    if (view.getUrl().contains("CMD=CheckValuPayment")) getCoordinator().onPaymentResult(3);
                        else getCoordinator().onPaymentResult(1);
                }

                @TargetApi(23)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                    // The API 23 overload forwards the page's own errors to the legacy one so both
                    // API levels share one decision; a subresource's error does not end the flow.
                    if (request.isForMainFrame()) onReceivedError(view,
                            error.getErrorCode(),
                            error.getDescription().toString(),
                            request.getUrl().toString());

                }

                @Override
                public void onReceivedHttpError(
                        WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

                    super.onReceivedHttpError(view, request, errorResponse);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Logger.debug(tag, "onReceivedHttpError(" + errorResponse.getReasonPhrase() + ")");
                    }

                    // An HTTP error status of the page itself ends the payment flow; one of a
                    // subresource, such as an icon or image, does not.
                    if (!request.isForMainFrame()) return;
                    if (view.getUrl().contains("CMD=CheckValuPayment")) getCoordinator().onPaymentResult(3);
                        else getCoordinator().onPaymentResult(1);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancels the load on any certificate error; no payment result is reported
                    // here.
                    handler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    Logger.debug(tag, "shouldOverrideUrlLoading(" + url + ")");

                    if (url.startsWith("tel:")) {

                        // substring(4) drops the four-character "tel:" prefix, so "tel:080123"
                        // dials "080123".
                        ExternalIntents.dial(context, url.substring(4));

                        // Returning true keeps the WebView from trying to load the tel: URL
                        // itself.
                        return true;
                    }
                    else if (url.startsWith("valu:")) {

                        try {

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                            // startActivity throws if no installed app handles the valu: scheme;
                            // the catch then offers a store download instead.
                            startActivity(intent);
                        } catch(Exception e) {

                            Logger.debug(tag, e.getMessage());

                            new AlertDialog.Builder(context)

                                    .setMessage(R.string.text_valu_not_available)
                                    .setNegativeButton(getString(R.string.btn_cancel).toUpperCase(), (d1, w1) -> dismissDialog(d1, w1))
                                    .setPositiveButton(getString(R.string.btn_download).toUpperCase(), (d1, w1) -> openStore(d1, w1)).create().show();
                        }

                        // The valu: URL is never loaded in the WebView, whether or not the app
                        // opened.
                        return true;
                    }
                    else if (url.contains("RedirectToMoneta") || url.contains("pay/Login") || url.contains("nastavitve2/Login.aspx")) {

                        // Login and redirect pages still load in the WebView, since the method
                        // returns false, but show progress while they do.
                        parent.runOnUiThread(this::showProgress);
                    }

                    return false;
                }

                private void dismissDialog(DialogInterface d, int which) {

                    d.dismiss();
                }

                private void openStore(DialogInterface d, int which) {

                    d.dismiss();
                    // Closes the dialog before leaving for the store with the package name from
                    // resources.
                    ExternalIntents.openPlayStore(context, getString(R.string.valu_packagename));
                }
            });

            Logger.debug(tag, URL);

            final WebSettings settings = webView.getSettings();

            // Settings are applied after the client is installed and before loadUrl, so the first
            // page already runs with JavaScript and may open windows.
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);

            webView.loadUrl(URL);
        } else getCoordinator().onPaymentResult(1);
    }
}
