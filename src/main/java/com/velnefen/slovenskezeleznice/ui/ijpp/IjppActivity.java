/*
 * Shows a web page in a WebView for the cuid passed in the ijpp_cuid extra. Without that extra it
 * reports an error and finishes. With it, loadPage checks connectivity, installs web clients built
 * with the cuid, enables JavaScript and loads the page into a hidden view. When there is no
 * connection it shows a dialog whose button calls loadPage again.
 */
package com.velnefen.slovenskezeleznice.ui.ijpp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnefen.sz.slovenskezeleznice.R;

import unnamed.NetworkUtils;
import unnamed.ActionDialog;
import unnamed.ClickListener;
import unnamed.BaseActivity;
import unnamed.IjppWebChromeClient;
import unnamed.IjppWebViewClient;
import unnamed.ServerOrigin;

public class IjppActivity extends BaseActivity {
    public WebView webView;
    public String cuid;

    /**
     * The cuid travels as the ijpp_cuid string extra, which onLayoutReady reads back.
     */
    public static void start(Context context, String cuid) {
        Intent intent = new Intent(context, IjppActivity.class);
        intent.putExtra("ijpp_cuid", cuid);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void onLayoutReady(Bundle savedInstanceState) {
        TextView title = (TextView)this.findViewById(R.id.tv_title_middle);
        TextView backButtonView = (TextView)this.findViewById(R.id.tv_back_button);
        TextView rightButton = (TextView)this.findViewById(R.id.tv_right_button);
        WebView webView = (WebView)this.findViewById(R.id.webView);
        this.webView = webView;
        // The right button of the shared header layout is not used on this screen.
        rightButton.setVisibility(View.GONE);

        backButtonView.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                IjppActivity.this.onBackPressed();
            }
        });
        title.setText(this.getString(R.string.ijpp));
        backButtonView.setText(R.string.tv_back);

        // A missing extra ends the screen at once, so loadPage is only reached with a non-null
        // cuid.
        this.cuid = this.getIntent().getStringExtra("ijpp_cuid");
        if (this.cuid == null) {
            this.showUnknownError();
            this.finish();
        } else {
            loadPage();
        }

    }

    public final void loadPage() {
        if (NetworkUtils.isConnected(this)) {
            String tkt = this.cuid;
            this.webView.setWebViewClient(new IjppWebViewClient(tkt));
            this.webView.setWebChromeClient(new IjppWebChromeClient());
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.setVisibility(View.INVISIBLE);
            this.webView.loadUrl(ServerOrigin.apply("https://eshop.example/"));
        } else {
            this.showErrorDialog(this.getString(R.string.text_no_internet), this.getString(R.string.text_you_have_to_have_internet_splash), this.getString(R.string.text_refresh));
        }
    }

    public final void showErrorDialog(String title, String message, String buttonText) {
        // The dialog's action retries loadPage, so each failed check shows a new dialog until the
        // device is online.
        ActionDialog.newInstance(() -> {
            IjppActivity.this.loadPage();
        }, null, 3, title, message, buttonText, false).show(this.getSupportFragmentManager(), this.tag);
    }
}
