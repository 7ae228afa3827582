/*
 * Base of the app's screens. onCreate sends any screen but the splash screen back through a
 * process restart when no AES key is loaded, then inflates the subclass's layout and calls
 * onLayoutReady. Fragments are swapped into one content container without a back stack, so the
 * back key goes to the shown fragment when it is an AppBarFragment. Shared helpers show the
 * progress view, hide the keyboard and toast the common errors.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.velnefen.slovenskezeleznice.BaseApp;
import com.velnefen.slovenskezeleznice.ui.splash.SplashActivity;
import com.velnefen.slovenskezeleznice.util.CryptoUtil;
import com.velnefen.sz.slovenskezeleznice.R;

public abstract class BaseActivity extends AppCompatActivity {
    public AppState loader;
    /**
     * Looked up only when the layout id is nonzero; showLoader needs a layout that has
     * progress_view.
     */
    public View progressView;
    /**
     * Replaced by the subclass's simple class name at the end of onCreate and used as the log tag.
     */
    public String tag = "BaseActivity";

    public abstract int getLayoutId();

    @Override
    public void attachBaseContext(Context newBase) {
        // Every context this activity uses goes through the app's locale helper first.
        super.attachBaseContext(BaseApp.localeHelper.updateContext(newBase));
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token stands for the whole window, so no focused view has to be
            // found.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        // With no back stack, this is where back handling reaches a fragment; other fragments fall
        // through to the default.
        if (fragment instanceof AppBarFragment) {
            ((AppBarFragment) fragment).onBackClicked();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The splash screen is exempt because it is where the restart leads.
        if (!(this instanceof SplashActivity)) {
            if (CryptoUtil.aesKey == null) {
                restartApp();
            }
        }

        final int layoutID = getLayoutId();

        // A layout id of 0 skips inflation, the progress view lookup and onLayoutReady.
        if (layoutID != 0) {
            setContentView(layoutID);

            progressView = findViewById(R.id.progress_view);
            // Elevation 25 keeps the progress overlay drawn above elevated views in the layout.
            ViewCompat.setElevation(progressView, 25.0F);

            onLayoutReady(savedInstanceState);
        }

        // Set after onLayoutReady, so log lines from that hook still carry "BaseActivity".
        tag = this.getClass().getSimpleName();

    }

    public void onLayoutReady(Bundle savedInstanceState) {

    }

    public boolean hasContentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.content_container) != null;
    }

    public void openFragment(Fragment f, int animation) {
        openFragmentWithAnimation(f, R.id.content_container, animation);
    }

    public void openFragmentWithAnimation(Fragment f, int containerID, int animation) {
        final String fragmentName = f.getClass().getSimpleName();
        FirebaseCrashlytics.getInstance().log("Open: " + fragmentName);
        final Fragment previousFragment = getSupportFragmentManager().findFragmentById(containerID);
        // Classes are compared, not instances, so opening a second instance of the fragment
        // already shown does nothing.
        if (previousFragment != null && previousFragment.getClass().equals(f.getClass())) {
            Logger.warn(tag, "Trying to load already loaded fragment(" + fragmentName + ")... Aborting fragment transaction");
            return;
        }
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Codes 1 to 4 slide down, up, left and right; any other value, for example 0, replaces
        // with no animation.
        switch (animation) {
            case 2:
                transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
                break;
            case 1:
                transaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down);
                break;
            case 3:
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
            case 4:
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
                break;
            default:
                break;
        }

        hideKeyboard();

        // The fragment is tagged with its simple class name. Nothing is added to the back stack,
        // so back presses go through onBackPressed rather than popping.
        transaction.replace(containerID, f, fragmentName);
        transaction.disallowAddToBackStack();
        transaction.commit();
    }

    public void restartApp() {
        final Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK starts the splash screen as a fresh task. Exiting the process then drops all
        // in-memory state, including the static key.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        Runtime.getRuntime().exit(0);
    }

    public void showLoader(boolean show) {
        // A layout id of 0 leaves progressView null, so this call needs a layout that has
        // progress_view.
        Logger.debug(tag, "LOADER: " + show);
        if (show) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the screen's title in the action bar with a back arrow.
     */
    public void setupToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The toolbar's back arrow; a screen may do more before going back.
     */
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the support library the up press was handled.
        onBackClicked();
        return true;
    }

    public void showNoInternetError() {
        ToastUtils.showToast(this, R.string.error_no_internet);
    }

    public void showNoServiceError() {
        ToastUtils.showToast(this, R.string.error_no_service);
    }

    public void showUnknownError() {
        ToastUtils.showToast(this, R.string.error_unknown);
    }
}
