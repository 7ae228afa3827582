package unnamed;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

import dagger.android.AndroidInjection;

/**
 * Base of the activities that show one view model. It injects the activity, creates the view
 * model from the screen's factory before the layout hooks run, calls the screen's hooks, shows the
 * screen's title and hands every request state of the view model to onStatusChanged.
 */
public abstract class BaseViewModelActivity<VM extends BaseViewModel> extends BaseActivity {

    public VM viewModel;

    public abstract ViewModelProvider.Factory getViewModelFactory();

    /**
     * Runs the screen's set-up hook.
     */
    @Override
    public void onLayoutReady(Bundle savedInstanceState) {
        // The screen's title comes first, so a hook may replace it.
        if (getTitleResId() != 0) {
            setTitle(getTitleResId());
        }
        initViews(savedInstanceState);
    }

    public void initViews(Bundle savedInstanceState) {
    }

    /**
     * The title shown for the screen; 0 keeps the default title.
     */
    public int getTitleResId() {
        return 0;
    }

    /**
     * The view model's class is the first type argument this screen gives its base.
     */
    @SuppressWarnings("unchecked")
    public Class<VM> getViewModelClass() {
        return (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection and the view model come first: BaseActivity.onCreate runs onLayoutReady, which
        // reads the view model.
        AndroidInjection.inject(this);
        viewModel = new ViewModelProvider(this, getViewModelFactory()).get(getViewModelClass());
        super.onCreate(savedInstanceState);
        viewModel.getResourceData().observe(this, this::onStatusChanged);
    }

    /**
     * Lets the screen drop what it holds of its views.
     */
    public void releaseViews() {
    }

    @Override
    public void onDestroy() {
        releaseViews();
        super.onDestroy();
    }

    /**
     * Maps each request state to the base reaction; a screen may give its own.
     */
    public void onStatusChanged(Resource resource) {
        switch (resource.status) {
            case LOADING:
                showLoader(resource.isLoading);
                break;
            case ERROR:
                if (resource.error == null) {
                    handleErrorCode(resource.errorCode);
                } else {
                    handleError(resource.error);
                }
                break;
            case NOSERVER:
                showNoServiceError();
                break;
            case NOINTERNET:
                showNoInternetError();
                break;
            case UNKNOWNERROR:
                showUnknownError();
                break;
            case NOTOKEN:
                restartApp();
                break;
            default:
                break;
        }
    }

    public void handleErrorCode(int errorCode) {
        Logger.debug(tag, "ON ERROR. Code: " + errorCode);
    }

    public void handleError(Throwable throwable) {
        Logger.warn(tag, "ON THROWABLE ERROR: " + throwable.getMessage());
    }

    /**
     * The title bar of this build has no skip or login views; the screens' calls change nothing.
     */
    public void setSkipText(int textResId) {
    }

    public void showLoggedInState() {
    }

    public void showLoggedOutState() {
    }

    public void hideLoggedInState() {
    }

    /**
     * The title bar of this build has no action button; the screens' calls change nothing.
     */
    public void setActionButtonText(int textResId) {
    }

    /**
     * A screen's hook for a close action; nothing in this build calls it.
     */
    public void onClose() {
    }

    /**
     * A screen's hook for its loaded data; nothing in this build calls it.
     */
    public void onDataReady() {
    }
}
