/*
 * Makes an EndIconDelegate that is built only from the given layout object.
 */
package unnamed;

import com.google.android.material.textfield.a;

/**
 * Adds nothing to EndIconDelegate; it only passes the layout through.
 */
public class NoEndIconDelegate extends EndIconDelegate {
    public NoEndIconDelegate(a layout) {
        super(layout);
    }
}
