package unnamed;

import android.os.Bundle;
import android.view.View;

import com.velnefen.sz.slovenskezeleznice.R;

/**
 * For a card that takes both kinds of tickets: the choice goes back to the screen below as the
 * fragment result "sz" or "ijpp".
 */
public class ChooseCardTypeDialog extends AppDialog {

    public static ChooseCardTypeDialog create() {
        return new ChooseCardTypeDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_app;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        MessageDialog.show(view.findViewById(R.id.tv_dialog_title), getString(R.string.choose_card_type));
        MessageDialog.show(view.findViewById(R.id.tv_dialog_message), null);
        MessageDialog.show(view.findViewById(R.id.btn_dialog_first), getString(R.string.card_type_sz));
        MessageDialog.show(view.findViewById(R.id.btn_dialog_second), getString(R.string.ijpp));
        view.findViewById(R.id.btn_dialog_first).setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                choose("sz");
            }
        });
        view.findViewById(R.id.btn_dialog_second).setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                choose("ijpp");
            }
        });
    }

    private void choose(String result) {
        getParentFragmentManager().setFragmentResult(result, new Bundle());
        dismissDialog();
    }
}
