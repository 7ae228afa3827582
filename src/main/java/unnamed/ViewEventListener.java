package unnamed;

import android.view.View;

/**
 * Callbacks for primary, secondary and dismiss actions, each given the view.
 */
public interface ViewEventListener {

    void onPrimaryAction(View view);

    void onSecondaryAction(View view);

    void onDismiss(View view);

}
