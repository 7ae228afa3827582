/*
 * Lets callers show, check and dismiss a list menu without knowing its concrete class.
 */
package unnamed;

import android.widget.ListView;

/**
 * Minimal dialog contract that exposes its ListView so callers can reach the list.
 */
public interface ShowableListMenu {
    void show();

    boolean isShowing();

    void dismiss();

    ListView getListView();
}
