/*
 * Shows a static contact screen with its own title bar. onLayoutReady binds the views, sets the
 * title and back text, hides the right button and gives four views one shared listener. That
 * listener forwards to handleClick, which picks the action by view id: dialing a number, starting
 * an email to one recipient, opening a website or going back.
 */
package com.velnefen.slovenskezeleznice.ui.aboutus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnefen.sz.slovenskezeleznice.R;

import unnamed.ExternalIntents;
import unnamed.ClickListener;
import unnamed.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    public TextView backButton;
    public TextView title;
    public TextView rightButton;

    public TextView phoneNumberView;
    public TextView phoneEmailView;
    public TextView websiteView;

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutUsActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onLayoutReady(Bundle savedInstanceState) {
        title = findViewById(R.id.tv_title_middle);
        rightButton = findViewById(R.id.tv_right_button);

        phoneNumberView = findViewById(R.id.tv_about_phone_number);
        phoneEmailView = findViewById(R.id.tv_about_email);
        websiteView = findViewById(R.id.tv_about_web);
        backButton = findViewById(R.id.tv_back_button);

        // All four views share one listener, so handleClick has to be extended for any new
        // clickable view.
        phoneNumberView.setOnClickListener(clickListener);
        phoneEmailView.setOnClickListener(clickListener);
        websiteView.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        title.setText(R.string.about_us_title);
        backButton.setText(R.string.tv_back);
        // The right button has no use on this screen, and GONE also removes its space from the
        // layout.
        rightButton.setVisibility(View.GONE);
    }

    /**
     * Matches the clicked view by id, and a view not listed here is ignored. The views must be
     * bound in onLayoutReady first.
     */
    public final void handleClick(View v) {
        if (v.getId() == phoneNumberView.getId()) {
            ExternalIntents.dial(this, getString(R.string.about_phone_number));
        } else if (v.getId() == phoneEmailView.getId()) {
            ExternalIntents.sendEmail(this, new String[]{getString(R.string.about_email)}, null, "", "");
        } else if (v.getId() == websiteView.getId()) {
            ExternalIntents.openUrl(this, getString(R.string.slovenske_zeleznice_website));
        } else if (v.getId() == backButton.getId()) {
            onBackPressed();
        }
    }

    /**
     * Built when the activity is constructed, before onLayoutReady runs, so it already exists when
     * the views are bound.
     */
    public final ClickListener clickListener = new ClickListener() {
        @Override
        public void onClicked(View v) {
            handleClick(v);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
