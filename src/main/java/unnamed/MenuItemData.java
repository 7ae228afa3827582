package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Holds a menu entry's title, icon and subtitle, set by the constructor and read through getters;
 * the fields are public, so callers can also change them directly.
 */
public class MenuItemData {

    public String title;

    public Drawable icon;

    public String subtitle;

    public MenuItemData(final String title, final Drawable icon, final String subtitle) {
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
