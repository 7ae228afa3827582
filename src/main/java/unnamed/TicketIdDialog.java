/*
 * Dialog fragment that shows a title and a ticket number, both taken from its arguments.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Shows a ticket's number on its own, under the given title (none when null).
 */
public class TicketIdDialog extends DialogFragment {

    public static final String TAG = "TicketIdDialog";
    public static final String ARG_TITLE = "title";
    public static final String ARG_TICKET_ID = "ticketId";

    public static TicketIdDialog newInstance(String title, String ticketId) {
        final TicketIdDialog dialog = new TicketIdDialog();
        // Kept in the arguments Bundle so that the title and number survive the fragment being
        // recreated.
        final Bundle arguments = new Bundle();
        arguments.putString(ARG_TITLE, title);
        arguments.putString(ARG_TICKET_ID, ticketId);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if the dialog was not built through newInstance. The OK button
        // has no listener of its own, so the dialog's default behaviour simply closes it.
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(ARG_TITLE))
                .setMessage(requireArguments().getString(ARG_TICKET_ID))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
