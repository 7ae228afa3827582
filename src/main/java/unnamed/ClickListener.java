/*
 * An adapter whose onClick forwards every click, unchanged, to the subclass's onClicked.
 */
package unnamed;

import android.view.View;

/**
 * A view click handed to onClicked.
 */
public abstract class ClickListener implements View.OnClickListener {

    public abstract void onClicked(View view);

    @Override
    public void onClick(View view) {
        onClicked(view);
    }
}
