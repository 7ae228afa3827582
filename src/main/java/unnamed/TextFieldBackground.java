package unnamed;

import com.google.android.material.textfield.a;

/**
 * Adds nothing to EndIconDelegate; it only passes the layout through.
 */
public class TextFieldBackground extends EndIconDelegate {
    public TextFieldBackground(a layout) {
        super(layout);
    }
}
