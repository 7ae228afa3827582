/*
 * Declares only setters, one for the colour list and one for the PorterDuff mode; there are no
 * getters.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * For views whose check mark accepts a tint list and tint mode.
 */
public interface TintableCheckedTextView {
    void setSupportCheckMarkTintList(ColorStateList tint);

    void setSupportCheckMarkTintMode(PorterDuff.Mode tintMode);
}
