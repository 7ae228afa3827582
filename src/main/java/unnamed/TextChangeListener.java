/*
 * Callback that a field uses to report taps and each text change to its screen.
 */
package unnamed;

import android.view.View;

/**
 * What a search or card field tells its screen: a tap on the field and each change of its text.
 */
public interface TextChangeListener {

    void onEditTextClick(View view);

    void onTextChanged(String text);
}
