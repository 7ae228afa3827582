/*
 * Message dialog whose title, text and close label are written into its arguments just before the
 * base dialog sets up its views. The text depends on the stored nfc_status.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.velnefen.sz.slovenskezeleznice.R;

/**
 * How to get the card number into the app, told for the device: nfcStatus 2 has NFC switched on,
 * 1 has it switched off, 0 has none.
 */
public class CardTypeDialog extends MessageDialog {

    public static CardTypeDialog create(ConfirmCallback callback, int nfcStatus) {
        CardTypeDialog dialog = with(new CardTypeDialog(), null, callback, null, null, null, null, null, null);
        // Kept in the arguments, which the fragment framework restores after recreation, rather
        // than in a field.
        dialog.requireArguments().putInt("nfc_status", nfcStatus);
        return dialog;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        int[] texts = {R.string.card_number_no_nfc, R.string.card_number_nfc_off, R.string.card_number_nfc_on};
        requireArguments().putString("title", getString(R.string.how_to_get_card));
        // Example: nfcStatus 1 picks texts[1], the NFC-off text. A value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        requireArguments().putString("message", getString(texts[requireArguments().getInt("nfc_status")]));
        requireArguments().putString("close", getString(R.string.btn_close));
        // The arguments are filled first, so they are present when super.setupViews runs.
        super.setupViews(view, savedInstanceState);
    }
}
