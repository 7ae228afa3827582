/*
 * Plays a three-step logo animation while the device is registered and startup data loads, and
 * opens the guide or the main screen only once both have finished and the activity is in the
 * foreground. initViews starts the animation, then either shows a dialog on a rooted device or
 * sends the device id. The device response starts the stations service and the next startup step,
 * and the guide flag arrives through scheduleDataReady. The animation end, the data callback and
 * onResume all read animationDone, dataLoaded and paused and call navigateWhenReady, so whichever
 * comes last navigates.
 */
package com.velnefen.slovenskezeleznice.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.velnefen.slovenskezeleznice.service.stations.StationsJobIntentService;
import com.velnefen.slovenskezeleznice.ui.guide.GuideActivity;
import com.velnefen.slovenskezeleznice.ui.main.MainActivity;
import com.velnefen.sz.slovenskezeleznice.R;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.TimeZone;

import unnamed.ActionDialog;
import unnamed.BaseViewModelActivity;
import unnamed.DeviceAuthResponse;
import unnamed.Logger;
import unnamed.Resource;
import unnamed.RootChecker;
import unnamed.PreferencesViewModelFactory;
import unnamed.StationsViewModel;

public class SplashActivity extends BaseViewModelActivity<StationsViewModel> {

    /**
     * Returned by getViewModelFactory and not assigned anywhere in this class.
     */
    public PreferencesViewModelFactory viewModelFactory;
    public boolean animationDone = false;
    /**
     * Set to true only in onDataReady.
     */
    public boolean dataLoaded = false;
    public boolean paused = false;
    /**
     * Holds the last flag passed to navigateWhenReady, so the animation end and onResume can retry
     * with it. It is false until the first call.
     */
    public boolean showGuide;

    public ImageView mainLogoView;
    public ImageView logoTextView;
    public ImageView companyLogoView;

    /**
     * The response is not read here. Its arrival only triggers the stations service and the view
     * model's next startup step.
     */
    private void onInitComplete(DeviceAuthResponse response) {
        startStationsService();
        viewModel.continueStartup();
    }

    /**
     * Declared to throw Exception so it can serve as the RxJava Action built in scheduleDataReady.
     * It marks the data as loaded before asking whether navigation may happen.
     */
    private void onDataReady(final Boolean response) throws Exception {
        dataLoaded = true;
        navigateWhenReady(response);
    }

    /**
     * Runs onDataReady through the schedulers rather than directly inside the observer, on the main
     * thread, where the animation end also reads the flags and screens are started.
     */
    private void scheduleDataReady(final Boolean response) {
        Completable.fromAction(() -> onDataReady(response)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * The flag is stored before the check, even when nothing opens, so later retries use it.
     * Example: data arrives with true during the animation, so nothing opens yet. When the 3400 ms
     * sequence ends, the listener calls this again with the stored true, and GuideActivity starts.
     */
    public final void navigateWhenReady(final Boolean guideRequired) {
        showGuide = guideRequired;
        // All three conditions must hold at once. While paused is true, no later call navigates
        // until onResume tries again.
        if (animationDone && dataLoaded && !paused) {
            if (guideRequired) {

                GuideActivity.start(this);
            } else {
                openMainActivity();
            }
        }
    }

    public final void openMainActivity() {
        MainActivity.start(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    public final void retrySendDeviceId() {
        sendDeviceId();
    }

    /**
     * Passes retrySendDeviceId and finish as the dialog's two actions, so each error dialog here
     * either sends the device id again or closes the splash screen. buttons is handed on
     * unchanged.
     */
    public final void showErrorDialog(int buttons, String title, String message, String positiveButtonText) {
        if (getSupportFragmentManager() != null) {
            ActionDialog
                    .newInstance(this::retrySendDeviceId,
                            this::finish, buttons, title, message,
                            positiveButtonText, true
                    ).show(getSupportFragmentManager(), tag);
        }
    }

    @SuppressLint("HardwareIds")
    public final void sendDeviceId() {
        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        viewModel.registerDevice(android_id);
    }

    public final void startStationsService() {
        // The application context is used for both the intent and the enqueue call.
        final Intent intent = new Intent(getApplicationContext(), StationsJobIntentService.class);
        StationsJobIntentService.enqueue(getApplicationContext(), intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Back in the foreground, the screen that was held back while paused opens.
     */
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        navigateWhenReady(showGuide);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Replaces the process-wide default time zone, which affects date handling everywhere in
        // the app from this point on.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Ljubljana"));

        final ObjectAnimator companyLogoAlpha;
        final ObjectAnimator companyLogoScaleX;
        final ObjectAnimator companyLogoScaleY;

        final ObjectAnimator mainLogoAlpha;
        final ObjectAnimator mainLogoScaleX;
        final ObjectAnimator mainLogoScaleY;

        final ObjectAnimator logoTextAlpha;
        final ObjectAnimator logoTextScaleX;
        final ObjectAnimator logoTextScaleY;

        final AnimatorSet companyLogoAnimatorSet;
        final AnimatorSet mainLogoAnimatorSet;
        final AnimatorSet logoTextAnimatorSet;
        final AnimatorSet animationSetCombined;

        this.mainLogoView = findViewById(R.id.iv_splash_sz_logo);
        this.logoTextView = findViewById(R.id.iv_splash_sz_text);
        this.companyLogoView = findViewById(R.id.iv_splash_velnefen_logo);

        companyLogoAnimatorSet = new AnimatorSet();
        // A duration set on the set applies to all three of its animators, so the company logo
        // fades in and grows from 10% to full size over 600 ms.
        companyLogoAnimatorSet.setDuration(600);
        companyLogoAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        companyLogoAlpha = ObjectAnimator.ofFloat(this.companyLogoView, View.ALPHA, 0, 1);
        companyLogoScaleX = ObjectAnimator.ofFloat(this.companyLogoView, View.SCALE_X, 0.1f, 1);
        companyLogoScaleY = ObjectAnimator.ofFloat(this.companyLogoView, View.SCALE_Y, 0.1f, 1);

        companyLogoAnimatorSet.playTogether(companyLogoAlpha, companyLogoScaleX, companyLogoScaleY);

        companyLogoAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animatorSet) {
                super.onAnimationEnd(animatorSet);
                // The main logo becomes visible only when the company logo's set ends, as the
                // sequence moves on to it.
                mainLogoView.setVisibility(View.VISIBLE);
            }
        });

        // This set has no duration of its own, so each animator keeps its own: alpha 600 ms and
        // bouncing scale 1800 ms. The set therefore lasts 1800 ms.
        mainLogoAnimatorSet = new AnimatorSet();

        mainLogoAlpha = ObjectAnimator.ofFloat(this.mainLogoView, View.ALPHA, 0, 1);
        mainLogoAlpha.setDuration(600);
        mainLogoAlpha.setInterpolator(new AccelerateDecelerateInterpolator());
        mainLogoScaleX = ObjectAnimator.ofFloat(this.mainLogoView, View.SCALE_X, 0.1f, 1);
        mainLogoScaleX.setDuration(1800);
        mainLogoScaleX.setInterpolator(new BounceInterpolator());
        mainLogoScaleY = ObjectAnimator.ofFloat(this.mainLogoView, View.SCALE_Y, 0.1f, 1);
        mainLogoScaleY.setDuration(1800);
        mainLogoScaleY.setInterpolator(new BounceInterpolator());

        mainLogoAnimatorSet.playTogether(mainLogoAlpha, mainLogoScaleX, mainLogoScaleY);

        mainLogoAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animatorSet) {
                super.onAnimationEnd(animatorSet);
                logoTextView.setVisibility(View.VISIBLE);
            }
        });

        // This set lasts 1000 ms, the length of its longest animator.
        logoTextAnimatorSet = new AnimatorSet();

        logoTextAlpha = ObjectAnimator.ofFloat(this.logoTextView, View.ALPHA, 0, 1);
        logoTextAlpha.setDuration(600);
        logoTextAlpha.setInterpolator(new AccelerateDecelerateInterpolator());
        logoTextScaleX = ObjectAnimator.ofFloat(this.logoTextView, View.SCALE_X, 0.1f, 1);
        logoTextScaleX.setDuration(1000);
        logoTextScaleX.setInterpolator(new BounceInterpolator());
        logoTextScaleY = ObjectAnimator.ofFloat(this.logoTextView, View.SCALE_Y, 0.1f, 1);
        logoTextScaleY.setDuration(1000);
        logoTextScaleY.setInterpolator(new BounceInterpolator());


        logoTextAnimatorSet.playTogether(logoTextAlpha, logoTextScaleX, logoTextScaleY);

        // Runs the three sets one after another, so animationDone is set after 600 + 1800 + 1000 =
        // 3400 ms.
        animationSetCombined = new AnimatorSet();
        animationSetCombined.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animatorSet) {

                super.onAnimationEnd(animatorSet);
                animationDone = true;
                // Uses the stored showGuide, because the view model's flag may already have
                // arrived while the animation ran.
                navigateWhenReady(showGuide);
            }
        });
        animationSetCombined.playSequentially(companyLogoAnimatorSet, mainLogoAnimatorSet, logoTextAnimatorSet);
        animationSetCombined.start();

        // On a rooted device the device id is not sent here. Only the dialog's retry action sends
        // it.
        if (new RootChecker(this).isRooted()) {
            showErrorDialog(4, getString(R.string.title_rooted), getString(R.string.text_rooted), "");
        } else {
            sendDeviceId();
        }

        // These observers are tied to this activity's lifecycle. Their values drive the rest of
        // startup.
        viewModel.getDeviceResponse().observe(this, t -> onInitComplete(t));
        viewModel.getShowGuide().observe(this, response -> scheduleDataReady(response));
        viewModel.getStatus().observe(this, this::onStatusChanged);
    }

    @Override
    public void onStatusChanged(Resource state) {
        // Logs every status it receives, not only failures.
        Logger.error(tag, "Splash Error: " + state.status);

        switch (state.status) {
            // An ERROR passes its exception to handleError when it has one, otherwise its
            // errorCode to handleErrorCode. It then shows the same retry dialog as NOSERVER and
            // UNKNOWNERROR.
            case ERROR:
                if (state.error == null) {
                    handleErrorCode(state.errorCode);
                } else {
                    handleError(state.error);
                }
                showErrorDialog(3, getString(R.string.text_unknown_error), getString(R.string.text_unknown_error_try_again), getString(R.string.text_refresh));
                break;
            case NOSERVER:
                showErrorDialog(3, getString(R.string.text_unknown_error), getString(R.string.text_unknown_error_try_again), getString(R.string.text_refresh));
                break;
            case UNKNOWNERROR:
                showErrorDialog(3, getString(R.string.text_unknown_error), getString(R.string.text_unknown_error_try_again), getString(R.string.text_refresh));
                break;
            case NOINTERNET:
                showErrorDialog(3, getString(R.string.text_no_internet), getString(R.string.text_you_have_to_have_internet_splash), getString(R.string.text_refresh));
                break;
            // Any other status shows nothing.
            default:
                break;
        }

    }

    /**
     * These static helpers give outside code read and write access to the fields through an
     * activity reference.
     */
    public static ImageView getMainLogoView(SplashActivity activity) {
        return activity.mainLogoView;
    }

    public static ImageView getLogoTextView(SplashActivity activity) {
        return activity.logoTextView;
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setAnimationDone(SplashActivity activity, boolean state) {
        return activity.animationDone = state;
    }

    public static boolean getShowGuide(SplashActivity activity) {
        return activity.showGuide;
    }

    public static void notifyGuideFlag(SplashActivity activity, Boolean state) {
        // Goes through navigateWhenReady, so it also replaces the stored showGuide and may
        // navigate at once.
        activity.navigateWhenReady(state);
    }
}
