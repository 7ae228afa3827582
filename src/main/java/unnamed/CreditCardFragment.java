/*
 * Hosts a card payment page in a WebView and turns what the page loads into payment results for
 * the coordinator. initViews builds the start URL from the presenter's receipt number, installs a
 * WebViewClient and a JavaScript bridge, then loads the page. The client checks each URL as it
 * starts and as it is requested. URLs containing PaymentOK report result 2, while PaymentError or
 * Error/NotFound report 1, and hppaction pages get a script that sends the card number field's
 * length back through the bridge. A fixed error text found on a finished page also reports 1, and
 * once card digits are typed the shared autoSubmit flag turns off back navigation.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.regex.Pattern;

public class CreditCardFragment extends AppBarFragment<PaymentViewModel, Coordinator.PaymentHost> {

    public static CreditCardFragment newInstance() {
        Bundle args = new Bundle();

        CreditCardFragment fragment = new CreditCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public WebView webView;
    public PaymentViewModelFactory viewModelFactory;
    /**
     * Starts true so a back press returns to the previous screen; checkInput clears it through the
     * bridge, and nothing in this class sets it back.
     */
    public boolean autoSubmit = true;

    /**
     * Exposed to page scripts as window.javascriptAccessor; its methods are called on the
     * WebView's JavaScript thread, not the UI thread, which is why view changes are posted with
     * runOnUiThread.
     */
    public class PaymentJsInterface {
        @JavascriptInterface
        public void checkDangerElement(String value) {
            // Receives the inner HTML of the first text-danger element; only an exact match with
            // the fixed error text reports result 1, and any other text is just logged.
            Logger.info(tag, value);
            if ("Pojavila se je napaka.".equals(value)) {
                getCoordinator().onPaymentResult(1);
            }
        }

        @JavascriptInterface
        public void checkInput(String value) {
            // The value is the card number field's length as sent by the injected script. For
            // example, four typed digits arrive as "4", parse to 4 and turn autoSubmit off, while
            // a length of 0 leaves the page unchanged.
            Logger.info(tag, value);
            // Once a card number is being entered, back navigation no longer leaves the payment
            if (Integer.parseInt(value) > 0) {
                autoSubmit = false;
                parent.runOnUiThread(this::resetPageState);
            }
        }

        /**
         * Hides the action and back buttons so the user cannot leave while entering card details;
         * must run on the UI thread.
         */
        private void resetPageState() {
            hideActionButtons();
            hideBackButton();
        }
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public void onBackClicked() {
        // While autoSubmit is false a back press does nothing, keeping the user on the payment
        // page.
        if (autoSubmit)
            getCoordinator().goBack();
    }

    @Override
    public void releaseViews() {
        // Stops the page load in progress and hides any spinner the client callbacks left showing.
        webView.stopLoading();
        setProgressVisible(false);
    }

    public final boolean isPaymentErrorUrl(String url) {
        // Matches case-sensitively anywhere in the URL, so .../PaymentError?code=5 matches but
        // .../paymenterror does not; isPaymentOkUrl works the same way for PaymentOK.
        return Pattern.compile("PaymentError").matcher(url).find();
    }

    public final boolean isPaymentOkUrl(String url) {
        return Pattern.compile("PaymentOK").matcher(url).find();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        webView = view.findViewById(R.id.wv_moneta);

        setRightButtonActive(true);

        // Without receipt data there is no receipt number for the query, so the else branch
        // reports result 1 instead of loading a page.
        if (presenter != null && presenter.getReceiptData() != null) {
            // For receipt number 123 this is the ServerOrigin.apply result followed by
            // ?receiptNumber=123.
            final String url
                    = ServerOrigin.apply("https://shop.example/BankCard/ProcessPayment")
                    + "?receiptNumber=" + presenter.getReceiptData().getGReceiptNumber();

            WebViewClient client = new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    Logger.debug(tag, "onPageStarted = " + url);

                    // Checked apart from the chain below, so an Error/NotFound URL reports 1 and
                    // still goes through the other checks.
                    if (url.contains("Error/NotFound"))
                        getCoordinator().onPaymentResult(1);

                    parent.runOnUiThread(this::showProgressAfterStart);

                    // OK is tested before error, so a URL containing both PaymentOK and
                    // PaymentError reports only 2.
                    if (isPaymentOkUrl(url)) {
                        parent.runOnUiThread(this::hideProgressAfterStart);
                        getCoordinator().onPaymentResult(2);
                    } else if (isPaymentErrorUrl(url)) {
                        getCoordinator().onPaymentResult(1);
                    } else if (url.contains("hppaction")) {
                        parent.runOnUiThread(() -> loadInputScript(view));
                    }

                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    // On API 21 and above, a request whose URL contains any of the three
                    // fragments, such as one with /payment/ in it, shows the progress indicator;
                    // this hook runs off the UI thread, hence the posting.
                    if (Build.VERSION.SDK_INT >= 21) {

                        Logger.debug(tag, "Looking for url if it is: " + url);
                        String alternateUrl1 = "BankCard/ProcessPayment";
                        String alternateUrl2 = "PaymentAuthenticationResponseHTTPServlet";
                        String alternateUrl3 = "/payment/";
                        if (url.contains(alternateUrl1) || url.contains(alternateUrl2) || url.contains(alternateUrl3)) {
                            parent.runOnUiThread(this::showProgressOnIntercept);
                        }
                    }
                    Logger.debug(tag, "shouldInterceptRequest = " + url);

                    // Repeats the onPageStarted result checks for every resource request, so a
                    // matching URL is caught whether or not it starts a page.
                    if (isPaymentOkUrl(url)) {
                        parent.runOnUiThread(this::hideProgressOnIntercept);
                        getCoordinator().onPaymentResult(2);
                    } else if (isPaymentErrorUrl(url)) {
                        getCoordinator().onPaymentResult(1);
                    } else if (url.contains("hppaction")) {
                        parent.runOnUiThread(() -> loadInputScriptOnHppaction(view));
                    }
                    return super.shouldInterceptRequest(view, url);
                }

                private void showProgressOnIntercept() {
                    setProgressVisible(true);
                }

                private void hideProgressOnIntercept() {
                    setProgressVisible(false);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The error-text check is injected once each page has loaded, so each loaded
                    // page's document is inspected.
                    parent.runOnUiThread(() -> loadDangerScript(view));
                    parent.runOnUiThread(this::hideProgressAfterFinish);
                    super.onPageFinished(view, url);
                }

                private void showProgressAfterStart() {
                    setProgressVisible(true);
                }

                private void hideProgressAfterStart() {
                    setProgressVisible(false);
                }

                private void hideProgressAfterFinish() {
                    setProgressVisible(false);
                }

                // Abort loading on any certificate error
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }

                // If the page has no text-danger element, the script fails inside the function and
                // checkDangerElement is never called.
                public void loadDangerScript(WebView webView01) {
                    webView01.loadUrl("javascript:(function() {" +
                            "window.javascriptAccessor.checkDangerElement(document.getElementsByClassName(\"text-danger\")[0].firstChild.innerHTML);" +
                            "})()");
                }

                // Sends the length of the Ecom_Payment_Card_Number_id field's value to checkInput;
                // loadInputScriptOnHppaction runs the same script from shouldInterceptRequest.
                public void loadInputScript(WebView webView01) {
                    webView01.loadUrl("javascript:(function() {" +
                            "window.javascriptAccessor.checkInput(document.getElementById(\"Ecom_Payment_Card_Number_id\").value.length);" +
                            "})()");
                }

                public void loadInputScriptOnHppaction(WebView webView01) {
                    webView01.loadUrl("javascript:(function() {" +
                            "window.javascriptAccessor.checkInput(document.getElementById(\"Ecom_Payment_Card_Number_id\").value.length);" +
                            "})()");
                }
            };

            webView.setWebViewClient(client);
            WebSettings webSettings = webView.getSettings();
            // JavaScript must be on for the javascript: URLs and the bridge calls to run at all.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // The name must match window.javascriptAccessor in the injected scripts; it is added
            // before loadUrl so the first page load already has it.
            webView.addJavascriptInterface(new PaymentJsInterface(), "javascriptAccessor");
            webView.loadUrl(url);
        } else {
            getCoordinator().onPaymentResult(1);
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.title_credit_card;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_credit_card;
    }

}
