package unnamed;

/**
 * The view-model activity base under the name some screens use for it.
 */
public abstract class BaseToolbarActivity<VM extends BaseViewModel> extends BaseTitledViewModelActivity<VM> {

    /**
     * The toolbar's back arrow, under this base's name for it.
     */
    @Override
    public void onBackButtonClicked() {
        onNavigateBack();
    }

    public void onNavigateBack() {
        onBackPressed();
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
}
