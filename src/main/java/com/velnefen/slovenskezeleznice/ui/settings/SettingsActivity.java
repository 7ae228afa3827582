/*
 * Shows the app settings: the current language name and a notifications switch, both kept in step
 * with the view model's live data. Flipping the switch stores the new value through the view
 * model. Tapping the language row opens a dialog. When the chosen language differs from the
 * current one, the dialog's choice sets the locale and restarts the app from the splash screen.
 */
package com.velnefen.slovenskezeleznice.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.kyleduo.switchbutton.SwitchButton;
import com.velnefen.slovenskezeleznice.BaseApp;
import com.velnefen.slovenskezeleznice.ui.splash.SplashActivity;
import com.velnefen.sz.slovenskezeleznice.R;

import unnamed.ClickListener;
import unnamed.LanguageDialog;
import unnamed.PreferencesViewModelFactory;
import unnamed.AppSettingsViewModel;
import unnamed.BaseViewModelActivity;

public class SettingsActivity extends BaseViewModelActivity<AppSettingsViewModel> {

    public TextView languageLabel;
    public ViewGroup languageContainer;
    public SwitchButton switchButton;

    public PreferencesViewModelFactory viewModelFactory;

    public static void start(Context context) {
        final Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        languageLabel = findViewById(R.id.tv_language);
        languageContainer = findViewById(R.id.cl_settings_language);
        switchButton = findViewById(R.id.sb_settings_switch);

        languageContainer.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                showLanguageDialog();
            }
        });

        setupToolbar();

        viewModel.getLanguageLiveData().observe(this, languageLabel::setText);
        // setCheckedNoEvent updates the switch without firing its change listener, so values
        // coming from the view model are not written back to it.
        viewModel.getNotificationsLiveData().observe(this, switchButton::setCheckedNoEvent);

        switchButton.setOnCheckedChangeListener(this::onSwitchChanged);

        // Requests the language name after the label observer is already in place.
        viewModel.updateLanguageName();
    }

    private void onSwitchChanged(CompoundButton compoundButton, boolean isAllowed) {
        viewModel.setNotificationsEnabled(isAllowed);
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void releaseViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_settings;
    }

    public void applyLanguageAndRestart(String languageTag) {
        // Choosing the language already in use does nothing.
        if (!viewModel.getLanguage().equals(languageTag)) {
            // Apply the selected language, then restart the app from the splash screen.
            BaseApp.localeHelper.setLocale(this, languageTag);
            Intent i = new Intent(this, SplashActivity.class);
            // The splash screen starts in a new task, and the process exits right after, so none
            // of the old process's in-memory state carries into the restarted app.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
            Runtime.getRuntime().exit(0);
        }
    }

    public final void showLanguageDialog() {
        if (getSupportFragmentManager() != null) {
            LanguageDialog languageDialog
                    = LanguageDialog.newInstance(this::applyLanguageAndRestart, null);
            languageDialog.show(getSupportFragmentManager(), tag);
        }
    }
}
