/*
 * Fragment-based alert dialog whose text lives in the arguments bundle, while the two callbacks
 * live only in fields. newInstance fills both and sets cancelability. onCreateDialog reads the
 * title, message and action label back, and onCancel runs the cancel callback. The null checks
 * make the button and cancel do nothing beyond closing the dialog when a callback is absent.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message with an action button; closing it any other way runs the cancel action. The type is
 * the caller's kind of message (the splash gives 3 for a retry and 4 for a rooted device); it is
 * kept in the arguments and changes nothing in how the dialog looks.
 */
public class ActionDialog extends DialogFragment {

    public static final String ARG_TYPE = "type";
    public static final String ARG_TITLE = "title";
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_ACTION = "action";

    /**
     * Runs when the action button is pressed; it may be null.
     */
    public Runnable onAction;
    /**
     * Runs when the dialog is cancelled, for example by back or an outside touch, and not when the
     * action button dismisses it.
     */
    public Runnable onCancel;

    public static ActionDialog newInstance(Runnable onAction, Runnable onCancel, int type, String title, String message, String action, boolean cancelable) {
        final ActionDialog dialog = new ActionDialog();
        final Bundle arguments = new Bundle();
        arguments.putInt(ARG_TYPE, type);
        arguments.putString(ARG_TITLE, title);
        arguments.putString(ARG_MESSAGE, message);
        arguments.putString(ARG_ACTION, action);
        dialog.setArguments(arguments);
        dialog.onAction = onAction;
        dialog.onCancel = onCancel;
        // With cancelable false, back and outside touches do not close the dialog, so onCancel is
        // not reached that way.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle arguments = requireArguments();
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(arguments.getString(ARG_TITLE))
                .setMessage(arguments.getString(ARG_MESSAGE));
        final String action = arguments.getString(ARG_ACTION);
        // An empty action label leaves the dialog without an action button.
        if (!TextUtils.isEmpty(action)) {
            // The lambda reads onAction at click time rather than when it is built, so a later
            // assignment is still used.
            builder.setPositiveButton(action, (dialog, which) -> {
                if (onAction != null) {
                    onAction.run();
                }
            });
        }
        return builder.create();
    }

    @Override
    public void onCancel(android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancel != null) {
            onCancel.run();
        }
    }
}
