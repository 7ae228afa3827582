/*
 * Sets and reads a view's background tint through support-named methods, with the colour list and
 * the PorterDuff blending mode kept as two separate settings.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Background tint list and blend mode, each with a setter and a getter.
 */
public interface TintableBackgroundView {
    void setSupportBackgroundTintList(ColorStateList tint);

    ColorStateList getSupportBackgroundTintList();

    void setSupportBackgroundTintMode(PorterDuff.Mode tintMode);

    PorterDuff.Mode getSupportBackgroundTintMode();
}
