package unnamed;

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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreditCardFragment extends AppBarFragment<PaymentViewModel, PaymentView> {

    public WebView webView;
    public PaymentViewModelFactory viewModelFactory;
    public boolean cancelOnBack = true;

    public static CreditCardFragment newInstance() {
        Bundle args = new Bundle();
        CreditCardFragment fragment = new CreditCardFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_credit_card;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_credit_card;
    }

    @Override
    public ViewModelFactory getViewModelFactory() {
        return this.viewModelFactory;
    }

    @Override
    public void onBackClicked() {
        if (cancelOnBack) {
            getCoordinator().cancel();
        }
    }

    @Override
    public void releaseViews() {
        webView.stopLoading();
        setProgressVisible(false);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        webView = view.findViewById(R.id.wv_moneta);
        setRightButtonActive(true);

        if (presenter != null && presenter.getReceiptData() != null) {
            final String url = ServerOrigin.apply("https://shop.example/BankCard/ProcessPayment?receiptNumber=") + presenter.getReceiptData().getGReceiptNumber();

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                               SslError error) {
                    handler.cancel();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    Logger.log(TAG, "onPageStarted = " + url);

                    if (url.contains("Error/NotFound")) {
                        getCoordinator().showResult(1);
                    }

                    parent.runOnUiThread(() -> loadDangerCheckScript(view));

                    parent.runOnUiThread(this::showProgressOnPayment);

                    if (isPaymentOk(url)) {
                        parent.runOnUiThread(this::hideProgressOnPayment);
                        getCoordinator().showResult(2);
                    } else if (isPaymentError(url)) {
                        getCoordinator().showResult(1);
                    } else if (url.contains("hppaction")) {
                        parent.runOnUiThread(() -> loadInputCheckScript(view));
                    }
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    parent.runOnUiThread(this::hideProgressOnFinish);
                    super.onPageFinished(view, url);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Logger.log(TAG, "Looking for url if it is: " + url);
                        if (url.contains("BankCard/ProcessPayment") || url.contains("PaymentAuthenticationResponseHTTPServlet") || url.contains("/payment/")) {
                            parent.runOnUiThread(this::showProgressOnAuth);
                        }
                    }

                    Logger.log(TAG, "shouldInterceptRequest = " + url);

                    if (isPaymentOk(url)) {
                        parent.runOnUiThread(this::hideProgressOnAuth);
                        getCoordinator().showResult(2);
                    } else if (isPaymentError(url)) {
                        getCoordinator().showResult(1);
                    } else if (url.contains("hppaction")) {
                        parent.runOnUiThread(() -> loadInputCheckScriptOnAction(view));
                    }

                    return super.shouldInterceptRequest(view, url);
                }

                private void showProgressOnPayment() {
                    setProgressVisible(true);
                }

                private void hideProgressOnPayment() {
                    setProgressVisible(false);
                }

                private void hideProgressOnFinish() {
                    setProgressVisible(false);
                }

                private void showProgressOnAuth() {
                    setProgressVisible(true);
                }

                private void hideProgressOnAuth() {
                    setProgressVisible(false);
                }

                private void loadDangerCheckScript(WebView view) {
                    // Passes the text of the page's error element to the JS bridge.
                    view.loadUrl("javascript:(function() {" +
                            "window.javascriptAccessor.checkDangerElement(document.getElementsByClassName(\"text-danger\").[0]" +
                            ".firstChild.innerHTML);" +
                            "})()");
                }
                private void loadInputCheckScript(WebView view) {
                    // Passes the length of the entered card number to the JS bridge.
                    view.loadUrl("javascript:(function() {" +
                            "window.javascriptAccessor.checkInput(document.getElementById(\"Ecom_Payment_Card_Number_id\").value.length);" +
                            "})()");
                }
                private void loadInputCheckScriptOnAction(WebView view) {
                    view.loadUrl("javascript:(function() {" +
                            "window.javascriptAccessor.checkInput(document.getElementById(\"Ecom_Payment_Card_Number_id\").value.length);" +
                            "})()");
                }
            });

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webView.addJavascriptInterface(new CreditCardFragment.JsBridge(), "javascriptAccessor");


            webView.loadUrl(url);
        } else {
            // no receipt data available
            getCoordinator().showResult(1);
        }
    }

    public final boolean isPaymentError(String url) {
        Pattern pattern = Pattern.compile("PaymentError");
        Matcher matcher = pattern.matcher(url);

        return matcher.find();
    }

    /**
     * Checks whether the url marks a successful payment.
     */
    public final boolean isPaymentOk(String url) {
        Pattern pattern = Pattern.compile("PaymentOK");
        Matcher matcher = pattern.matcher(url);

        return matcher.find();
    }

    public class JsBridge {
        @JavascriptInterface
        public void checkDangerElement(String error) {
            Logger.d(TAG, error);

            if (error.equals("Pojavila se je napaka.")) {
                getCoordinator().showResult(1);
            }
        }

        @JavascriptInterface
        public void checkInput(String input){
            Logger.d(TAG, input);

            if(Integer.parseInt(input) > 0) {
                cancelOnBack = false;
                parent.runOnUiThread(()->hideChrome());
            }
        }

        private void hideChrome(){

            hideActionButtons();
            hideBackButton();
        }
    }
}
