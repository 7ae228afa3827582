package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnefen.sz.slovenskezeleznice.R;

/**
 * Shows a ticket's id in full.
 */
public class TicketIdDialog extends AppDialog {

    public static final String TAG = "TicketIdDialog";
    private static final String ARG_TICKET_ID = "ticket_id";

    /**
     * The first argument is an action on close; the one caller gives none.
     */
    public static TicketIdDialog newInstance(Runnable onClose, String ticketId) {
        TicketIdDialog dialog = new TicketIdDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TICKET_ID, ticketId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ticket_id;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.tv_ticket_id)).setText(requireArguments().getString(ARG_TICKET_ID));
    }
}
