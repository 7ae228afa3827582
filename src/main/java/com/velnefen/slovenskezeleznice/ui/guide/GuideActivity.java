/*
 * Runs the onboarding guide in a pager with dot indicators and a continue button, and treats page
 * 7 as the last page. The button moves forward one page, and on page 6 its label changes.
 * Selecting page 7 arms a two-second timer that ends the guide, and selecting any other page
 * cancels it. Ending the guide goes to the main screen and records the guide as shown when the
 * observed login state is true; otherwise it goes back. Each login-state update also schedules an
 * automatic move to page 1, unless a scroll at page 1 has already been seen.
 */
package com.velnefen.slovenskezeleznice.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velnefen.slovenskezeleznice.ui.main.MainActivity;
import com.velnefen.sz.slovenskezeleznice.R;

import unnamed.Coordinator;
import unnamed.ClickListener;
import unnamed.GuidePagerAdapter;
import unnamed.GuideViewModel;
import unnamed.BaseViewModelActivity;
import unnamed.PreferencesViewModelFactory;

public class GuideActivity extends BaseViewModelActivity<GuideViewModel>
        implements Coordinator.GuideNavigator, ViewPager.OnPageChangeListener {

    public TabLayout dotsIndicator;
    public ViewPager pager;
    public Button continueButton;
    public PagerAdapter pagerAdapter;
    public Handler handler;
    /**
     * Holds the last value from the view model's login LiveData; finishGuide, openMain and
     * nextPageOrFinish all branch on it.
     */
    public boolean loggedIn = false;

    /**
     * Set once a scroll is reported at page 1, and from then on the delayed goToSecondPage no
     * longer moves the pager.
     */
    public boolean userSwiped = false;
    public PreferencesViewModelFactory viewModelFactory;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    public void onPageSelected(int position) {
        // Only page 7 keeps a pending finish, so swiping back from the last page stops the guide
        // from ending on its own.
        switch (position) {
            case 6:
                if (handler != null) handler.removeCallbacksAndMessages(null);
                continueButton.setText(R.string.guide_button_understand);
                break;
            case 7: // zadnja stran vodiča
                continueButton.setText(R.string.guide_button_go);
                handler = new Handler();
                // The Handler is kept in the field so that onPageSelected and onDestroy can cancel
                // this callback.
                handler.postDelayed(this::finishGuide, 2000);
                break;
            default:
                if (handler != null) handler.removeCallbacksAndMessages(null);
                continueButton.setText(R.string.next);
        }
    }

    private void finishGuide() {
        // The callback can fire after the activity has already started finishing, for example
        // after the button was pressed on page 7; this check stops it from navigating a second
        // time.
        if (!isFinishing()) {
            if (loggedIn) {
                openMain();
            } else {
                goBack();
            }
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.title_guide;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel is used right after super.onCreate, so the base class must have created it by
        // then.
        viewModel.load();
    }

    @Override
    public void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        pager = findViewById(R.id.pager);
        dotsIndicator = findViewById(R.id.pager_dots);
        continueButton = findViewById(R.id.button_continue);

        continueButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                nextPageOrFinish();
            }
        });

        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        // Vedno postavi na prvo stran ob prihodu
        pager.setCurrentItem(0);

        pager.addOnPageChangeListener(this);
        dotsIndicator.setupWithViewPager(pager, true);

        setSkipText(R.string.skip);

        // Spremljaj stanje prijave uporabnika
        viewModel.getLoggedIn().observe(this, loggedIn -> {
            onLoginStateChanged(loggedIn);
        });
    }

    private void onLoginStateChanged(Boolean loggedIn) {
        if (loggedIn != null && loggedIn) {
            showLoggedInState();
            this.loggedIn = true;
        } else {
            showLoggedOutState();
            hideLoggedInState();
            this.loggedIn = false;
        }
        // Every emission schedules its own move, and goToSecondPage checks userSwiped and
        // isFinishing when it runs two seconds later.
        new Handler().postDelayed(this::goToSecondPage, 2000);
    }

    private void goToSecondPage() {
        if (!userSwiped && !isFinishing()) {
            pager.setCurrentItem(1);
        }
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void openMain() {
        // When logged out, this only advances the pager one page instead of leaving the guide.
        if (loggedIn) {
            viewModel.setGuideShown();
            MainActivity.start(this);
            finish();
        } else {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }

    /**
     * Pages below 7 advance by one. From page 7 on, it ends the guide the same way the page-7
     * timer does, without waiting.
     */
    public final void nextPageOrFinish() {
        int current = pager.getCurrentItem();
        if (current < 7) {
            pager.setCurrentItem(current + 1);
        } else {
            if (loggedIn) {
                openMain();
            } else {
                goBack();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position == 1) {
            userSwiped = true;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * A pending finishGuide must not act for an instance that is gone, e.g. after a rotation.
     */
    @Override
    public void onDestroy() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
