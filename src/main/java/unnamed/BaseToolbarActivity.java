package unnamed;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/**
 * The view-model activity base under the name some screens use for it.
 */
public abstract class BaseToolbarActivity<VM extends BaseViewModel> extends BaseTitledViewModelActivity<VM> {

    public abstract int getLayoutResId();

    public abstract ViewModelProvider.Factory getViewState();

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return getViewState();
    }

    /** The screen's own setup, once its layout is set. */
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        initViews(savedInstanceState);
    }

    /** Sets up the title bar. */
    public void setupViews() {
        setupToolbar();
    }

    public void onNavigateBack() {
        onBackPressed();
    }

    @Override
    public void onBackButtonClicked() {
        onNavigateBack();
    }

    /** The title bar's close action. */
    public void onClose() {
        finish();
    }
}
