package unnamed;

import android.os.Bundle;

/**
 * The view-model activity base under the name some screens use for it.
 */
public abstract class ViewModelHostActivity<VM extends BaseViewModel> extends BaseTitledViewModelActivity<VM> {

    /** The app state, under the name these screens read it. */
    public NavigationHelper presenterHolder;

    public abstract int getLayoutResId();

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    /** The screen's own setup, once its layout is set. */
    public void initActivity(Bundle savedInstanceState) {
    }

    @Override
    public void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        initActivity(savedInstanceState);
    }

    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onBackButtonClicked() {
        onBackClicked();
    }

    /** Drops the screen's view references before it goes. */
    public void releaseViews() {
    }

    @Override
    public void onDestroy() {
        releaseViews();
        super.onDestroy();
    }
}
