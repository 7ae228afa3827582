/*
 * Base for text spans that update appearance and let subclasses handle touch events on their
 * widget.
 */
package unnamed;

import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.view.MotionEvent;
import android.view.View;

public abstract class TouchableCharacterStyle extends CharacterStyle implements UpdateAppearance {
    public abstract boolean onTouch(View widget, MotionEvent event);
}
