package unnamed;

import android.view.View;

/**
 * Told when the user taps into one of the app's search or card fields, and of each change of its text.
 */
public interface TextChangeListener {
    void onFieldClicked(View view);

    void onTextChanged(String text);
}
