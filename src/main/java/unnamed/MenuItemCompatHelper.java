package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Each setter calls SupportMenuItem directly when it can. Other items fall back to the platform
 * method on API 26 and above. Below 26 the call silently does nothing.
 */
public final class MenuItemCompatHelper {
    private static final String TAG = "MenuItemCompat";

    /**
     * Sets the given {@link ActionProvider} to the menu item.
     *
     * @param item menu item
     */
    @NonNull
    public static MenuItem setActionProvider(@NonNull MenuItem item,
                                             @Nullable ActionProvider actionProvider) {
        // Unlike the other setters, this has no platform fallback. Other items only log a warning
        // and are returned unchanged.
        if (item instanceof SupportMenuItem) {
            return ((SupportMenuItem) item).setSupportActionProvider(actionProvider);
        } else {
            Log.w(TAG, "setActionProvider: item does not implement SupportMenuItem; ignoring");
        }
        return item;
    }

    /**
     * Sets the alphabetic shortcut for this item.
     *
     * @param item              menu item
     * @param alphaChar         The alphabetic shortcut character.
     */
    public static void setAlphabeticShortcut(@NonNull MenuItem item, char alphaChar,
                                             int alphaModifiers) {
        // On a plain MenuItem below API 26 the shortcut is dropped without any log.
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setAlphabeticShortcut(alphaChar, alphaModifiers);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Impl.setAlphabeticShortcut(item, alphaChar, alphaModifiers);
        }
    }

    /**
     * Sets the content description for this item.
     *
     * @param item               menu item
     * @param contentDescription a short description of this item's function
     */
    public static void setContentDescription(@NonNull MenuItem item,
                                             @Nullable CharSequence contentDescription) {
        // Below API 26 a plain MenuItem keeps its previous content description.
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setContentDescription(contentDescription);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Impl.setContentDescription(item, contentDescription);
        }
    }

    /**
     * Sets the icon tint list for this item.
     *
     * @param item     menu item
     * @param iconTintList the tint list to apply to the icon
     */
    public static void setIconTintList(@NonNull MenuItem item,
                                       @Nullable ColorStateList iconTintList) {
        // Below API 26 a plain MenuItem keeps its existing tint.
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setIconTintList(iconTintList);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Impl.setIconTintList(item, iconTintList);
        }
    }

    /**
     * Sets the icon tint blending mode for this item.
     * <p>
     * This blending mode is used to tint the icon drawable using the tint list
     * specified by {@link #setIconTintList(MenuItem, ColorStateList)}.
     *
     * @param item     menu item
     * @param iconTintMode the blending mode used to apply the tint
     */
    public static void setIconTintMode(@NonNull MenuItem item,
                                       @Nullable PorterDuff.Mode iconTintMode) {
        // The mode applies to the tint from setIconTintList. Both setters go through the same
        // SupportMenuItem or API 26 check.
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setIconTintMode(iconTintMode);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Impl.setIconTintMode(item, iconTintMode);
        }
    }

    /**
     * Sets the numeric shortcut for this item.
     *
     * @param item              menu item
     * @param numericChar       The numeric shortcut character.
     */
    public static void setNumericShortcut(@NonNull MenuItem item, char numericChar,
                                          int numericModifiers) {
        // Same dispatch as setAlphabeticShortcut. The modifiers are passed through unchanged.
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setNumericShortcut(numericChar, numericModifiers);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Impl.setNumericShortcut(item, numericChar, numericModifiers);
        }
    }

    /**
     * Sets the tooltip text for this item.
     *
     * @param item        menu item
     * @param tooltipText text to show in a tooltip popup
     */
    public static void setTooltipText(@NonNull MenuItem item, @Nullable CharSequence tooltipText) {
        // Below API 26, tooltip text on a plain MenuItem is not set.
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setTooltipText(tooltipText);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Impl.setTooltipText(item, tooltipText);
        }
    }

    /**
     * Wraps platform methods that exist only from API 26. Callers must check SDK_INT first, as the
     * setters above do.
     */
    @RequiresApi(26)
    public static class Api26Impl {

        /**
         * DoNotInline keeps each API 26 call inside this class instead of letting it be inlined
         * into callers.
         */
        @DoNotInline
        public static int getAlphabeticModifiers(MenuItem obj) {
            return obj.getAlphabeticModifiers();
        }

        @DoNotInline
        public static CharSequence getContentDescription(MenuItem obj) {
            return obj.getContentDescription();
        }

        @DoNotInline
        public static ColorStateList getIconTintList(MenuItem obj) {
            return obj.getIconTintList();
        }

        @DoNotInline
        public static PorterDuff.Mode getIconTintMode(MenuItem obj) {
            return obj.getIconTintMode();
        }

        @DoNotInline
        public static int getNumericModifiers(MenuItem obj) {
            return obj.getNumericModifiers();
        }

        @DoNotInline
        public static CharSequence getTooltipText(MenuItem obj) {
            return obj.getTooltipText();
        }

        @DoNotInline
        public static MenuItem setAlphabeticShortcut(MenuItem obj, char alphaChar,
                                                     int alphaModifiers) {
            return obj.setAlphabeticShortcut(alphaChar, alphaModifiers);
        }

        @DoNotInline
        public static MenuItem setContentDescription(MenuItem obj,
                                                     CharSequence contentDescription) {
            return obj.setContentDescription(contentDescription);
        }

        @DoNotInline
        public static MenuItem setIconTintList(MenuItem obj, ColorStateList iconTintList) {
            return obj.setIconTintList(iconTintList);
        }

        @DoNotInline
        public static MenuItem setIconTintMode(MenuItem obj,
                                               PorterDuff.Mode iconTintMode) {
            return obj.setIconTintMode(iconTintMode);
        }

        @DoNotInline
        public static MenuItem setNumericShortcut(MenuItem obj, char numericChar,
                                                  int numericModifiers) {
            return obj.setNumericShortcut(numericChar, numericModifiers);
        }

        /**
         * Sets both shortcuts in one call. The order is numeric character, alphabetic character,
         * then their modifiers.
         */
        @DoNotInline
        public static MenuItem setShortcut(MenuItem obj, char numericChar, char alphaChar,
                                           int numericModifiers, int alphaModifiers) {
            return obj.setShortcut(numericChar, alphaChar, numericModifiers, alphaModifiers);
        }

        @DoNotInline
        public static MenuItem setTooltipText(MenuItem obj, CharSequence tooltipText) {
            return obj.setTooltipText(tooltipText);
        }
    }
}
