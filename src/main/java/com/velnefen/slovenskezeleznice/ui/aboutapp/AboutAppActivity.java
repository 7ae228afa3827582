package com.velnefen.slovenskezeleznice.ui.aboutapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.velnefen.sz.slovenskezeleznice.R;

import unnamed.AboutInfo;
import unnamed.AboutViewModel;
import unnamed.BaseViewModelActivity;
import unnamed.ExternalIntents;
import unnamed.AboutAppViewModelFactory;
import unnamed.ClickListener;

public class AboutAppActivity extends BaseViewModelActivity<AboutViewModel> {

    public AboutAppViewModelFactory viewModelFactory;

    public TextView versionText;
    public TextView deviceNameText;
    public TextView deviceOsText;
    public TextView deviceIdText;
    public TextView copyrightText;

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutAppActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        versionText = findViewById(R.id.tv_about_app_version_num);
        deviceNameText = findViewById(R.id.tv_about_app_device_name);
        deviceOsText = findViewById(R.id.tv_about_app_device_os);
        deviceIdText = findViewById(R.id.tv_about_app_device_id);
        copyrightText = findViewById(R.id.tv_about_app_copy_right);

        // Each link gets its own listener calling one open method, so adding a link means a new
        // view id here and a matching open method below.
        findViewById(R.id.tv_about_app_author_of_app).setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                openAuthorWebsite();
            }
        });
        findViewById(R.id.tv_about_app_device_more_info_link).setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                openOperatorWebsite();
            }
        });
        findViewById(R.id.tv_about_app_legal_link).setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                openLegalNotices();
            }
        });
        findViewById(R.id.tv_about_app_privacy_policy_link).setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                openPrivacyPolicy();
            }
        });
        findViewById(R.id.tv_about_app_accessibility_link).setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                openAccessibilityStatement();
            }
        });
        setupToolbar();
        // Registered only after the five text views are bound, since showAboutInfo writes to all
        // of them.
        viewModel.getAboutInfo().observe(this, info -> showAboutInfo(info));
    }

    private void showAboutInfo(AboutInfo aboutInfo) {
        if (aboutInfo != null) {
            versionText.setText(aboutInfo.getVersion());
            deviceNameText.setText(aboutInfo.getDeviceName());
            deviceOsText.setText(aboutInfo.getDeviceOs());
            deviceIdText.setText(aboutInfo.getDeviceId());
            copyrightText.setText(getString(R.string.text_about_app_copy_right, aboutInfo.getCopyright()));
        }
    }

    /**
     * Left empty; this screen updates through the about-info observer instead.
     */
    @Override
    public void onDataReady() {

    }

    /**
     * Returns the injected view-model factory.
     */
    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    public int getTitleResId() {
        return R.string.menu_item_title_about_app;
    }

    @Override
    public void onBackClicked() {
        // The toolbar back action behaves like the system back button.
        onBackPressed();
    }

    /**
     * Each open method resolves a URL from string resources and hands it to
     * ExternalIntents.openUrl with this activity as the context.
     */
    public final void openAuthorWebsite() {
        ExternalIntents.openUrl(this, getString(R.string.velnefen_website));
    }

    public final void openOperatorWebsite() {
        ExternalIntents.openUrl(this, getString(R.string.slovenske_zeleznice_website));
    }

    public final void openLegalNotices() {
        ExternalIntents.openUrl(this, getString(R.string.text_about_app_legal_notices_url));
    }

    public final void openPrivacyPolicy() {
        ExternalIntents.openUrl(this, getString(R.string.text_about_app_privacy_policy_url));
    }

    public final void openAccessibilityStatement() {
        ExternalIntents.openUrl(this, getString(R.string.text_about_app_accessibility_statement_url));
    }
}
