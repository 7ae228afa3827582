/*
 * Shows six texts from the fragment arguments in their views, hiding each view whose text is null;
 * the close button dismisses, and the action button dismisses and then runs the optional action.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnefen.sz.slovenskezeleznice.R;

/**
 * A message with a title and a close button; the dialogs built on it add an action. Texts that are
 * null are not shown.
 */
public class MessageDialog extends AppDialog {

    /**
     * Parallel to VIEWS: index i pairs an argument key with its text view, and with takes its
     * texts in this same order.
     */
    private static final String[] KEYS = {"title", "message", "extra", "message2", "action", "close"};
    private static final int[] VIEWS = {R.id.tv_dialog_title, R.id.tv_dialog_message, R.id.tv_dialog_extra,
            R.id.tv_dialog_message_2, R.id.tv_dialog_action, R.id.tv_dialog_close};

    /** Runs on the action button, after the dialog has closed. */
    public Runnable action;

    public static MessageDialog newInstance(ConfirmCallback callback, String title, String message, String close) {
        // Extra, message2 and action are passed as null, so setupViews hides those three views,
        // the action button among them.
        return with(new MessageDialog(), null, callback, title, message, null, null, null, close);
    }

    /**
     * texts needs at least six entries in KEYS order, or the loop throws
     * ArrayIndexOutOfBoundsException; any further entries are ignored.
     */
    static <D extends MessageDialog> D with(D dialog, Runnable action, ConfirmCallback callback, String... texts) {
        Bundle arguments = new Bundle();
        for (int i = 0; i < KEYS.length; i++) {
            arguments.putString(KEYS[i], texts[i]);
        }
        dialog.setArguments(arguments);
        dialog.action = action;
        dialog.setConfirmCallback(callback);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_message;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        for (int i = 0; i < KEYS.length; i++) {
            TextView text = view.findViewById(VIEWS[i]);
            String value = requireArguments().getString(KEYS[i]);
            text.setVisibility(value == null ? View.GONE : View.VISIBLE);
            text.setText(value);
        }
        view.findViewById(R.id.tv_dialog_close).setOnClickListener(v -> dismissDialog());
        view.findViewById(R.id.tv_dialog_action).setOnClickListener(v -> {
            // The dialog is dismissed before action runs, and a null action only closes it; unlike
            // the close button, this path calls dismiss rather than dismissDialog.
            dismiss();
            if (action != null) {
                action.run();
            }
        });
    }
}
