/*
 * Base for the app's dialogs, in which a subclass supplies a layout and binds to the inflated
 * view. The fragment lifecycle calls onCreateView, then onViewCreated, and calls onDestroyView at
 * teardown, so setupViews always gets a newly inflated view and releaseViews runs while that view
 * still exists.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog base: inflates getLayoutId, lets the dialog bind its views in setupViews and drop them in
 * releaseViews. Closing it through dismissDialog runs the confirm callback, if one is set.
 */
public abstract class AppDialog extends DialogFragment {

    public ConfirmCallback confirmCallback;

    public abstract int getLayoutId();

    public abstract void setupViews(View view, Bundle savedInstanceState);

    public void releaseViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // releaseViews runs before the superclass tears the view down, so subclasses can still
        // reach their views there.
        releaseViews();
        super.onDestroyView();
    }

    public void setConfirmCallback(ConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    public void dismissDialog() {
        // Any dismissal that does not pass through this method does not run the callback.
        dismiss();
        if (confirmCallback != null) {
            confirmCallback.onConfirm();
        }
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
