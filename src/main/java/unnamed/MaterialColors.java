/*
 * Turns theme attributes into ARGB colors or ColorStateLists and combines colors by alpha. Every
 * resolver first fetches a TypedValue through MaterialAttributes, then either follows its
 * resourceId or uses its data as the color. resolveTypedValueColor and
 * resolveTypedValueColorStateList do that last step for the other methods. Methods that take a
 * default fall back only when the lookup returns null, and the others pass a null value straight
 * on. The blending methods scale the overlay's alpha and then composite it over the base.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

/**
 * Helper utilities for theme-derived colors.
 */
public class MaterialColors {

    /**
     * Scales an ARGB color's alpha using integer arithmetic.
     *
     * @param color The source ARGB color.
     * @param alpha The alpha scale factor (0-255).
     * @return The updated ARGB color with the scaled alpha.
     */
    public static int compositeARGBWithAlpha(int color, int alpha) {
        // Color.alpha takes the top byte, 0-255, of the ARGB int. A color whose alpha is already 0
        // stays at 0 for any scale.
        int baseAlpha = Color.alpha(color);
        // Integer division truncates. For example, base alpha 200 scaled by 128 gives 25600 / 255
        // = 100. A scale of 255 keeps the base alpha.
        int newAlpha = baseAlpha * alpha / 255;
        return ColorUtils.j(color, newAlpha);
    }

    /**
     * Resolves a color attribute from the current context theme.
     *
     * @param context      The current context.
     * @param attr         The attribute resource id to resolve.
     * @param defaultColor The fallback color if the attribute is missing.
     * @return The resolved color for the attribute.
     */
    public static int resolveColorAttr(Context context, int attr, int defaultColor) {
        // Only a null TypedValue counts as missing. A value that resolves to 0 is still returned
        // as a color.
        TypedValue typedValue = MaterialAttributes.a(context, attr);
        // A missing attribute returns defaultColor without touching the resource lookup.
        if (typedValue != null) {
            return resolveTypedValueColor(context, typedValue);
        }
        return defaultColor;
    }

    /**
     * Resolves a theme color attribute, passing a name along to the lookup.
     *
     * @param context      The current context.
     * @param attr         The attribute resource id to resolve.
     * @param resourceName The name passed along to the attribute lookup.
     * @return The resolved ARGB color for the theme attribute.
     */
    public static int resolveColorByName(Context context, int attr, String resourceName) {
        TypedValue typedValue = MaterialAttributes.e(context, attr, resourceName);
        // There is no fallback here. The value goes straight on, and resolveTypedValueColor reads
        // its fields, so a null value throws.
        return resolveTypedValueColor(context, typedValue);
    }

    /**
     * Resolves a theme color for a view.
     *
     * @param view The view whose context will be used.
     * @param attr The attribute resource id to resolve.
     * @return The resolved ARGB color for the attribute.
     */
    public static int resolveViewColor(View view, int attr) {
        TypedValue typedValue = MaterialAttributes.f(view, attr);
        // Same as resolveColorByName: no fallback, and the TypedValue must be non-null.
        return resolveTypedValueColor(view.getContext(), typedValue);
    }

    /**
     * Resolves a theme color attribute for a view, with fallback.
     *
     * @param view         The view providing the context.
     * @param attr         The attribute resource id to resolve.
     * @param defaultColor The fallback color if the attribute is missing.
     * @return The resolved color for the attribute.
     */
    public static int resolveViewColorOrDefault(View view, int attr, int defaultColor) {
        // Goes through resolveColorAttr with the view's context, so this variant falls back while
        // resolveViewColor throws on a missing attribute.
        return resolveColorAttr(view.getContext(), attr, defaultColor);
    }

    /**
     * Resolves a {@link ColorStateList} attribute from the current context theme.
     *
     * @param context      The current context.
     * @param attr         The color state list attribute to resolve.
     * @param defaultValue The fallback when the attribute is missing.
     * @return The resolved {@link ColorStateList} or the default.
     */
    public static ColorStateList resolveColorStateList(Context context, int attr, ColorStateList defaultValue) {
        // Uses the same lookup as resolveColorAttr, but the result goes through the ColorStateList
        // resolver.
        TypedValue typedValue = MaterialAttributes.a(context, attr);
        // Falls back to defaultValue both when the attribute is missing and when resolution yields
        // null.
        ColorStateList resolved = typedValue != null ? resolveTypedValueColorStateList(context, typedValue) : null;
        return resolved != null ? resolved : defaultValue;
    }

    /**
     * Resolves a {@link ColorStateList} from a theme attribute without fallbacks.
     *
     * @param context The current context.
     * @param attr    The attribute resource id to resolve.
     * @return The resolved {@link ColorStateList} or {@code null} if unresolved.
     */
    public static ColorStateList resolveColorStateListFromAttr(Context context, int attr) {
        TypedValue typedValue = MaterialAttributes.a(context, attr);
        if (typedValue == null) {
            return null;
        }
        int resourceId = typedValue.resourceId;
        // A non-zero resourceId means the attribute points at a resource. Otherwise data holds the
        // color itself.
        if (resourceId != 0) {
            return al.d(context, resourceId);
        }
        int data = typedValue.data;
        // A literal data value of 0 counts as unresolved and returns null.
        // resolveTypedValueColorStateList instead wraps 0 as a color.
        if (data != 0) {
            return ColorStateList.valueOf(data);
        }
        return null;
    }

    /**
     * Determines if the provided color is perceived as light.
     *
     * @param color The color to evaluate.
     * @return {@code true} when the color is light, {@code false} otherwise.
     */
    public static boolean isColorLight(int color) {
        // Fully transparent black is never reported as light, whatever its luminance.
        if (color == Color.TRANSPARENT) {
            return false;
        }
        double luminance = ColorUtils.c(color);
        // The threshold is strict: a luminance of exactly 0.5 counts as dark.
        return luminance > 0.5d;
    }

    /**
     * Composites a source color over a destination color.
     *
     * @param dst The destination ARGB color.
     * @param src The source ARGB color.
     * @return The composited ARGB color.
     */
    public static int compositeOver(int dst, int src) {
        // The argument order is swapped on purpose: ColorUtils.f takes the source first and the
        // destination second.
        return ColorUtils.f(src, dst);
    }

    /**
     * Blends two colors with an overlay ratio.
     *
     * @param baseColor    The base ARGB color that stays visible.
     * @param overlayColor The overlay ARGB color to blend on top.
     * @param blendRatio   The ratio of overlay visibility (0-1).
     * @return The composited ARGB color.
     */
    public static int blendColors(int baseColor, int overlayColor, float blendRatio) {
        // Rounds rather than truncates. For example, overlay alpha 200 at ratio 0.5 gives 100. The
        // ratio is not clamped.
        int alpha = Math.round(Color.alpha(overlayColor) * blendRatio);
        // A ratio above 1 can push the alpha past 255. For example, alpha 200 at ratio 1.5 gives
        // 300.
        int updatedOverlay = ColorUtils.j(overlayColor, alpha);
        // baseColor goes in as compositeOver's dst and the re-alpha'd overlay as its src.
        return compositeOver(baseColor, updatedOverlay);
    }

    /**
     * Blends two theme attributes from a view using a ratio.
     *
     * @param view            The view providing theme context.
     * @param baseAttr        The attribute for the base color.
     * @param overlayAttr     The attribute for the overlay color.
     * @param overlayAlphaRatio The ratio of overlay visibility (0-1).
     * @return The composited color for the view theme.
     */
    public static int blendViewColors(View view, int baseAttr, int overlayAttr, float overlayAlphaRatio) {
        // Both colors resolve without fallback, so a missing attribute for either one throws
        // before any blending happens.
        int baseColor = resolveViewColor(view, baseAttr);
        int overlayColor = resolveViewColor(view, overlayAttr);
        return blendColors(baseColor, overlayColor, overlayAlphaRatio);
    }

    /**
     * Resolves a color stored in a {@link TypedValue}, handling resource vs. direct values.
     *
     * @param context    The source context.
     * @param typedValue The theme value to resolve.
     * @return The resolved ARGB color.
     */
    public static int resolveTypedValueColor(Context context, TypedValue typedValue) {
        // Every int-color resolver here ends in this method. The caller must pass a non-null
        // value, because its fields are read at once.
        int resourceId = typedValue.resourceId;
        // A non-zero resourceId is resolved through al.c. Otherwise data is returned as the ARGB
        // color.
        if (resourceId != 0) {
            return al.c(context, resourceId);
        }
        // With resourceId 0, data is taken as a literal ARGB color. A data of 0 gives fully
        // transparent black rather than signalling a failure.
        return typedValue.data;
    }

    /**
     * Resolves a {@link ColorStateList} from a {@link TypedValue}.
     *
     * @param context    The source context.
     * @param typedValue The theme value to resolve.
     * @return The resolved {@link ColorStateList}.
     */
    public static ColorStateList resolveTypedValueColorStateList(Context context, TypedValue typedValue) {
        // Branches the same way as resolveTypedValueColor, but a literal value is wrapped instead
        // of returned.
        int resourceId = typedValue.resourceId;
        if (resourceId != 0) {
            return al.d(context, resourceId);
        }
        // valueOf builds a list holding one color for every state, and a data of 0 is wrapped too.
        return ColorStateList.valueOf(typedValue.data);
    }

}
