/*
 * Shows an error message in a dialog with an action link and a close link, built from arguments
 * that newInstance sets. newInstance puts the message and both labels into the arguments bundle
 * and attaches the listener and confirm callback. setupViews later reads the bundle, fills the
 * views and wires the clicks, and releaseViews undoes that wiring. The action link only notifies
 * the ActionListener, while the close link only dismisses the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnefen.sz.slovenskezeleznice.R;

public class ErrorDialogFragment extends AppDialog {

    /**
     * Bundle keys shared by newInstance, which writes them, and setupViews, which reads them back.
     */
    private static final String EXTRA_MESSAGE = "extra.message";
    private static final String EXTRA_BUTTON_ACTION = "extra.button.action";
    private static final String EXTRA_BUTTON_DISMISS = "extra.button.dismiss";

    public TextView titleView, subtitleView, moreInfoView, closeView;
    public View dividerOneView, dividerTwoView;

    public ActionListener listener;

    public ErrorDialogFragment() {
        super();
    }

    public static ErrorDialogFragment newInstance(ActionListener listener, ConfirmCallback callback, String message, String actionLabel, String dismissLabel) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_MESSAGE, message);
        bundle.putString(EXTRA_BUTTON_ACTION, actionLabel);
        bundle.putString(EXTRA_BUTTON_DISMISS, dismissLabel);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        fragment.setConfirmCallback(callback);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_emergency;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        titleView = (TextView) view.findViewById(R.id.error_dialog_title);
        subtitleView = (TextView) view.findViewById(R.id.error_dialog_subtitle);
        moreInfoView = (TextView) view.findViewById(R.id.error_dialog_more_info_text);
        dividerOneView = view.findViewById(R.id.error_dialog_divider_one);
        dividerTwoView = view.findViewById(R.id.error_dialog_divider_two);
        closeView = (TextView) view.findViewById(R.id.error_dialog_close);

        // A fragment made with the no-argument constructor and never given arguments fails here,
        // so create it through newInstance.
        if (getArguments() == null)
            throw new IllegalStateException("Missing arguments");

        // The title is always hidden and both dividers are shown; a missing string falls back to
        // empty text rather than null.
        titleView.setVisibility(View.GONE);
        dividerOneView.setVisibility(View.VISIBLE);
        dividerTwoView.setVisibility(View.VISIBLE);
        subtitleView.setText(getArguments().getString(EXTRA_MESSAGE, ""));
        moreInfoView.setText(getArguments().getString(EXTRA_BUTTON_ACTION, ""));
        closeView.setText(getArguments().getString(EXTRA_BUTTON_DISMISS, ""));

        moreInfoView.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                // With no listener set, a tap on the action link does nothing and the dialog stays
                // open.
                if (listener != null) {
                    listener.onAction();
                }
            }
        });

        closeView.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                dismissDialog();
            }
        });

    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void releaseViews() {
        // Click listeners are detached before the fields are cleared, so the views stop referring
        // to this fragment; listener is cleared too and must be set again if the views are
        // rebuilt.
        moreInfoView.setOnClickListener(null);
        closeView.setOnClickListener(null);
        titleView = null;
        subtitleView = null;
        moreInfoView = null;
        dividerOneView = null;
        dividerTwoView = null;
        closeView = null;
        listener = null;
    }

    public interface ActionListener {
        void onAction();
    }
}
