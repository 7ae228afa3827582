/*
 * Runs a payment inside a WebView and turns the pages it visits and the errors it meets into
 * numeric results for the coordinator's onPaymentResult. initViews builds the start URL from the
 * presenter's receipt number, installs a WebViewClient, enables JavaScript and then loads the
 * page; with no receipt data it reports 1 and loads nothing. The client's callbacks match
 * substrings of each URL to toggle the shared progress indicator and the WebView's visibility,
 * hand tel: and valu: links to other apps, and cancel every SSL error. releaseViews stops loading
 * and hides the progress indicator.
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

public class MonetaPaymentFragment extends AppBarFragment<PaymentViewModel, Coordinator.PaymentHost> {

    public WebView webView;
    public PaymentViewModelFactory viewModelFactory;

    /**
     * The arguments bundle stays empty: initViews reads the receipt from presenter, not from these
     * arguments.
     */
    public static MonetaPaymentFragment newInstance() {

        Bundle args = new Bundle();

        MonetaPaymentFragment fragment = new MonetaPaymentFragment();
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
    public int getTitleResId() {
        return R.string.title_valu;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_moneta;
    }

    @Override
    public void releaseViews() {
        webView.stopLoading();
        setProgressVisible(false);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        webView = view.findViewById(R.id.wv_moneta);
        setRightButtonActive(true);

        // Both checks are needed because getReceiptData is called again on the next line to read
        // the receipt number.
        if (presenter != null && presenter.getReceiptData() != null) {

            // The receipt number is appended after whatever ServerOrigin.apply returns for the
            // fixed address.
            final String url = ServerOrigin.apply("https://eshop.shop.example/Moneta/RedirectToMoneta?receiptNumber=") + presenter.getReceiptData().getGReceiptNumber();

            webView.setWebViewClient(new WebViewClient() {

                // These five helpers differ only in the flag they pass to setProgressVisible; they
                // exist so runOnUiThread can take them as no-argument method references.
                private void hideLoading() {
                    setProgressVisible(false);
                }

                private void showLoading() {
                    setProgressVisible(true);
                }

                private void hideLoadingAfterStart() {
                    setProgressVisible(false);
                }

                private void showLoadingAfterStart() {
                    setProgressVisible(true);
                }

                // Its signature matches DialogInterface.OnClickListener, so it can be passed as
                // this::dismissDialog.
                private void dismissDialog(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

                private void showLoadingOnRedirect() {
                    setProgressVisible(true);
                }

                // Closes the dialog, then opens the store listing for the package named by
                // R.string.valu_packagename.
                private void dismissAndOpenStore(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ExternalIntents.openPlayStore(
                            context,
                            getString(R.string.valu_packagename)
                    );
                }

                @Override
                public void onPageFinished(WebView view, String url) {

                    Logger.debug(tag, "Page finished: " + url);
                    // This test runs first, so a URL containing both ConfirmationID= and
                    // TarifficationE is treated as a confirmation page and made visible.
                    if (url.contains("ConfirmationID=")) {
                        parent.runOnUiThread(this::hideLoading);
                        if (webView != null) {
                            webView.setVisibility(View.VISIBLE);
                        }
                    } else if (url.contains("placevanje/TarifficationE") || url.contains("te/TarifficationE")) {
                        // Tariffication pages stay hidden behind the progress indicator
                        parent.runOnUiThread(this::showLoading);
                        if (webView != null) {
                            webView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        parent.runOnUiThread(this::hideLoadingAfterStart);
                        if (webView != null) {
                            webView.setVisibility(View.VISIBLE);
                        }
                    }

                    super.onPageFinished(view, url);
                }

                @Override
                @SuppressWarnings("deprecation")
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Logger.debug(tag, "onReceivedError(description: " + description + ", errorCode: " + errorCode + ")");
                    if (view.getUrl().contains("CMD=CheckValuPayment")) {
                        getCoordinator().onPaymentResult(3);
                    } else {
                        getCoordinator().onPaymentResult(1);
                    }

                }

                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError rerror) {
                    // Forwards the page's own errors to the older overload so both API levels share
                    // one mapping from error to result; a subresource's error does not end the flow.
                    if (request.isForMainFrame()) onReceivedError(view, rerror.getErrorCode(), rerror.getDescription().toString(), request.getUrl().toString());
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Logger.debug(tag, "shouldOverrideUrlLoading(" + url + ")");
                    if (url.startsWith("tel:")) {
                        ExternalIntents.dial(
                                context,
                                url.substring(4)
                        );
                        return true;
                    } else if (url.startsWith("valu:")) {
                        try {
                            // If no installed app handles the valu: URI, startActivity throws, and
                            // the catch shows a dialog offering to download the app.
                            final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(i);
                        } catch (Exception ex) {
                            Logger.debug(tag, ex.getMessage());
                            new AlertDialog.Builder(context)
                                    .setMessage(R.string.text_valu_not_available)
                                    .setNegativeButton(getString(R.string.btn_cancel).toUpperCase(), this::dismissDialog)
                                    .setPositiveButton(getString(R.string.btn_download).toUpperCase(), this::dismissAndOpenStore)
                                    .create()
                                    .show();
                        }
                        return true;
                    } else if (url.contains("RedirectToMoneta") || url.contains("pay/Login") || url.contains("nastavitve2/Login.aspx")) {
                        parent.runOnUiThread(this::showLoadingOnRedirect);
                    }
                    return false;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    Logger.debug(tag, "onPageStarted(" + url + ")");
                    parent.runOnUiThread(this::showLoadingAfterStart);

                    if (url.contains("ConfirmationID=")) {
                        if (url.contains("CMD=CheckValuPayment")) {
                            getCoordinator().onPaymentResult(2);
                        } else if (url.contains("CMD=Error")) {
                            getCoordinator().onPaymentResult(1);
                        }
                    }

                    super.onPageStarted(view, url, favicon);
                }


                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    // getReasonPhrase needs API 21, so only the log line is guarded; the result
                    // mapping below runs on every version.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Logger.debug(tag, "onReceivedHttpError(" + errorResponse.getReasonPhrase() + ")");
                    }

                    // An HTTP error response of the page itself ends the flow, with the same 3-or-1
                    // choice as onReceivedError; one of a subresource, such as an image, does not.
                    if (!request.isForMainFrame()) return;
                    if (view.getUrl().contains("CMD=CheckValuPayment")) {
                        getCoordinator().onPaymentResult(3);
                    } else {
                        getCoordinator().onPaymentResult(1);
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling aborts any load that has a certificate problem, instead of
                    // proceeding.
                    handler.cancel();
                }
            });

            Logger.debug(tag, url);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Lets the page's JavaScript open windows without a user gesture.
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webView.loadUrl(url);
        } else {
            // Without a presenter or receipt data there is nothing to pay, so the flow ends at
            // once with result 1.
            getCoordinator().onPaymentResult(1);
        }
    }
}
