/*
 * Shows a list dialog of two localized language names. The index of the tapped row picks the code
 * at the same index of LANGUAGES, and that code goes to the listener. The listener and the cancel
 * action are plain fields set by newInstance.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velnefen.sz.slovenskezeleznice.R;

/**
 * Offers the app's two languages and hands the chosen code ("sl" or "en") to the listener;
 * closing it any other way runs the cancel action.
 */
public class LanguageDialog extends DialogFragment {

    /**
     * The order must match the names array in onCreateDialog: index 0 is sl and index 1 is en.
     */
    public static final String[] LANGUAGES = {"sl", "en"};

    public Listener listener;
    public Runnable onCancel;

    public static LanguageDialog newInstance(Listener listener, Runnable onCancel) {
        final LanguageDialog dialog = new LanguageDialog();
        // These fields are not stored in the arguments, so they are null after the system
        // recreates the dialog, and the null checks then skip the calls.
        dialog.listener = listener;
        dialog.onCancel = onCancel;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] names = {getString(R.string.language_si), getString(R.string.language_en)};
        return new AlertDialog.Builder(requireContext())
                .setItems(names, (dialog, which) -> {
                    if (listener != null) {
                        listener.onLanguageSelected(LANGUAGES[which]);
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs on back press or an outside touch. Tapping an item dismisses the dialog without
        // cancelling it, so the cancel action does not run then.
        super.onCancel(dialog);
        if (onCancel != null) {
            onCancel.run();
        }
    }

    public interface Listener {
        void onLanguageSelected(String language);
    }
}
