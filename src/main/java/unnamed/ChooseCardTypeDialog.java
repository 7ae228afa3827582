/*
 * Shows the shared message dialog with both ticket-type buttons and hands the user's choice back
 * to the screen below. The title and button texts are written into the arguments just before the
 * base class builds its views. Each button's callback publishes a fragment result named after the
 * chosen type.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.velnefen.sz.slovenskezeleznice.R;

/**
 * For a card that takes both kinds of tickets: the choice goes back to the screen below as the
 * fragment result "sz" (the first button) or "ijpp" (the second).
 */
public class ChooseCardTypeDialog extends MessageDialog {

    public static ChooseCardTypeDialog create() {
        // All texts are passed as null here because setupViews fills in the real strings later.
        ChooseCardTypeDialog dialog = with(new ChooseCardTypeDialog(), null, null, null, null, null, null, null, null);
        dialog.setConfirmCallback(() -> dialog.choose("sz"));
        dialog.action = () -> dialog.choose("ijpp");
        return dialog;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        // These keys are set before super.setupViews runs, so they are already in the arguments
        // when the base class reads them.
        requireArguments().putString("title", getString(R.string.choose_card_type));
        requireArguments().putString("close", getString(R.string.card_type_sz));
        requireArguments().putString("action", getString(R.string.ijpp));
        super.setupViews(view, savedInstanceState);
    }

    private void choose(String result) {
        // The chosen value is the request key itself and the bundle is empty, so the screen below
        // must listen on both "sz" and "ijpp".
        getParentFragmentManager().setFragmentResult(result, new Bundle());
    }
}
