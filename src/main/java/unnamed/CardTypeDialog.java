package unnamed;

import android.os.Bundle;
import android.view.View;

import com.velnefen.sz.slovenskezeleznice.R;

/**
 * How to get the card number into the app, told for the device: nfcStatus 2 has NFC switched on,
 * 1 has it switched off, 0 has none.
 */
public class CardTypeDialog extends AppDialog {

    public static CardTypeDialog create(ConfirmCallback callback, int nfcStatus) {
        CardTypeDialog dialog = new CardTypeDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("nfc_status", nfcStatus);
        dialog.setArguments(arguments);
        dialog.setConfirmCallback(callback);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_app;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        int[] texts = {R.string.card_number_no_nfc, R.string.card_number_nfc_off, R.string.card_number_nfc_on};
        MessageDialog.show(view.findViewById(R.id.tv_dialog_title), getString(R.string.how_to_get_card));
        MessageDialog.show(view.findViewById(R.id.tv_dialog_message), getString(texts[requireArguments().getInt("nfc_status")]));
        MessageDialog.show(view.findViewById(R.id.btn_dialog_first), getString(R.string.btn_close));
        view.findViewById(R.id.btn_dialog_first).setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                dismissDialog();
            }
        });
    }
}
