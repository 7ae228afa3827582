package unnamed;

/**
 * The view-model activity base under the name some screens use for it.
 */
public abstract class ViewModelHostActivity<VM extends BaseViewModel> extends BaseTitledViewModelActivity<VM> {
}
