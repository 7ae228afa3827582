/*
 * Shows a web survey in a WebView once a network connection is confirmed. initViews asks the view
 * model to check the internet and observes the result. A true state calls loadSurvey, which shows
 * the loader, loads the survey URL with JavaScript enabled and keeps the WebView hidden until the
 * page-load callback reveals it. A false or null state opens a no-internet dialog whose button
 * reruns the check, so the same observer handles the retry.
 */
package com.velnefen.slovenskezeleznice.ui.answersquestions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelProvider;

import com.velnefen.sz.slovenskezeleznice.R;

import unnamed.InternetStateViewModel;
import unnamed.AnswersQuestionsViewModelFactory;
import unnamed.ActionDialog;
import unnamed.PageLoadWebViewClient;
import unnamed.BaseViewModelActivity;
import unnamed.ServerOrigin;

public class AnswersQuestionsActivity extends BaseViewModelActivity<InternetStateViewModel> {

    public AnswersQuestionsViewModelFactory viewModelFactory;

    public WebView webView;

    public static void start(Context context) {
        Intent starter = new Intent(context, AnswersQuestionsActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        webView = findViewById(R.id.webView);

        setupToolbar();
        viewModel.checkInternet();
        viewModel.getInternetState().observe(this, connected -> onInternetStateChanged(connected));
    }

    @Override
    public void onDataReady() {

    }

    public final void loadSurvey() {
        showLoader(true);
        // the page stays hidden behind the loading indicator until it has finished loading
        PageLoadWebViewClient customWebViewClient = new PageLoadWebViewClient(() -> onPageLoaded());
        webView.setWebViewClient(customWebViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(ServerOrigin.apply(getString(R.string.slovenske_zeleznice_website_survey)));
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public int getTitleResId() {
        return R.string.answersquestions;
    }

    @Override
    public void onBackClicked() {
        onBackPressed();
    }

    private void onPageLoaded() {
        showLoader(false);
        webView.setVisibility(View.VISIBLE);
    }

    private void onInternetStateChanged(Boolean connected) {
        // Null counts as not connected, and checking for null first avoids an unboxing exception
        // on the Boolean.
        if (connected != null && connected) {
            loadSurvey();
        } else {
            showNoInternetDialog(getString(R.string.text_no_internet), getString(R.string.text_you_have_to_have_internet_splash),
                    getString(R.string.text_refresh));
        }
    }

    /**
     * Only repeats the check; loading or the dialog then follows from the observer when the new
     * state arrives.
     */
    public final void retryLoad() {
        viewModel.checkInternet();
    }

    public final void showNoInternetDialog(String title, String description, String btnTryAgain) {
        // The dialog's retry action calls retryLoad, which loops back through checkInternet and
        // the internet-state observer.
        if (getSupportFragmentManager() != null) {
            ActionDialog.newInstance(() -> retryLoad(), null, 3, title, description,
                    btnTryAgain, false).show(getSupportFragmentManager(), tag);
        }
    }
}
