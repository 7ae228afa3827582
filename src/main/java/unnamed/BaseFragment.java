/*
 * Tab screen base that keeps the host activity in a field once attached and lets the tab show or
 * hide its back button. Pressing back finishes the host activity instead of going back inside it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * An app-bar screen that is a tab of its host: it keeps the host activity and may hide the back
 * button. Back on such a tab leaves the host, as on the obstacles tab.
 */
public abstract class BaseFragment<VM extends BaseViewModel, C extends Coordinator> extends AppBarFragment<VM, C> {

    public BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = parent;
    }

    public void setBackEnabled(boolean enabled) {
        // INVISIBLE, unlike GONE, keeps the button's space in the layout.
        backButton.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onBackClicked() {
        // getActivity is null when the fragment is not attached, and back then does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
