/*
 * Forwards most reads to the wrapped TypedArray unchanged. Only colour state lists, drawables and
 * fonts first look up a resource id and load it through AppCompatResources,
 * AppCompatDrawableManager or ResourcesCompat, and colour lists and drawables fall back to the
 * platform read when there is no id. The three obtain factories differ only in which
 * obtainStyledAttributes overload they call.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Wraps a TypedArray together with its Context so that resource references load through the compat
 * helpers. Call recycle once when done, and make no calls afterwards.
 */
public class TintTypedArray {

    public final Context context;
    public final TypedArray typedArray;

    /**
     * Stays null until getTypeface first meets a non-zero resource id.
     */
    public TypedValue typedValue;

    public TintTypedArray(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    /**
     * resId is a style resource: the values come from that style alone, with no AttributeSet.
     */
    public static TintTypedArray obtain(Context context, int resId, int[] attrs) {
        return new TintTypedArray(context, context.obtainStyledAttributes(resId, attrs));
    }

    /**
     * Reads only the XML attribute set, with no default style attribute or style resource.
     */
    public static TintTypedArray obtainFromAttributes(Context context, AttributeSet set, int[] attrs) {
        return new TintTypedArray(context, context.obtainStyledAttributes(set, attrs));
    }

    /**
     * defStyleAttr and defStyleRes supply values the set lacks, and 0 for either means that source
     * is not used.
     */
    public static TintTypedArray obtainWithDefaults(Context context,
                                                      AttributeSet set,
                                                      int[] attrs,
                                                      int defStyleAttr,
                                                      int defStyleRes) {
        return new TintTypedArray(context,
                                    context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    /**
     * Gives the underlying array; reads made on it skip the compat loaders here.
     */
    public TypedArray getWrappedTypeArray() {
        return typedArray;
    }

    public boolean getBoolean(int index, boolean defValue) {
        return typedArray.getBoolean(index, defValue);
    }

    public int getColor(int index, int defValue) {
        return typedArray.getColor(index, defValue);
    }

    public ColorStateList getColorStateList(int index) {
        ColorStateList result = null;

        // A resource reference is loaded through AppCompatResources. If that yields null, or the
        // attribute holds an inline color, the TypedArray's own value is returned.
        if (typedArray.hasValue(index)) {
            // Inline values such as a literal colour have no resource id, so getResourceId returns
            // 0 and AppCompatResources is skipped.
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                result = AppCompatResources.getColorStateList(context, resourceId);
            }
            if (result != null) {
                return result;
            }
        }

        // Also reached for absent attributes, where the TypedArray gives null.
        return typedArray.getColorStateList(index);
    }

    public float getDimension(int index, float defValue) {
        return typedArray.getDimension(index, defValue);
    }

    public int getDimensionPixelOffset(int index, int defValue) {
        return typedArray.getDimensionPixelOffset(index, defValue);
    }

    public int getDimensionPixelSize(int index, int defValue) {
        return typedArray.getDimensionPixelSize(index, defValue);
    }

    public Drawable getDrawable(int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            // Unlike getColorStateList, a null from AppCompatResources is returned as is, without
            // falling back to the TypedArray.
            if (resourceId != 0) {
                return AppCompatResources.getDrawable(context, resourceId);
            }
        }

        // Reached for an absent attribute or an inline value; both are handled by the TypedArray.
        return typedArray.getDrawable(index);
    }

    public Drawable getDrawableCompat(int index) {
        Drawable result = null;

        // Only resource references are loaded. An absent attribute or an inline value gives null.
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                // Loaded through AppCompatDrawableManager, not AppCompatResources as in
                // getDrawable.
                result = AppCompatDrawableManager.get().getDrawable(context, resourceId, true);
            }
        }

        return result;
    }

    public float getFloat(int index, float defValue) {
        return typedArray.getFloat(index, defValue);
    }

    public Typeface getTypeface(int index, int style, ResourcesCompat.FontCallback fontCallback) {
        // 0 means no font resource, so null is returned without calling ResourcesCompat.
        int resId = typedArray.getResourceId(index, 0);

        Typeface result = null;
        if (resId == 0) {
            return result;
        }

        // Created on first use and then reused by every later call.
        if (typedValue == null) {
            typedValue = new TypedValue();
        }

        // style and fontCallback are passed to ResourcesCompat unchanged.
        result = ResourcesCompat.getFont(context, resId, typedValue, style, fontCallback);

        return result;
    }

    public int getInt(int index, int defValue) {
        return typedArray.getInt(index, defValue);
    }

    public int getInteger(int index, int defValue) {
        return typedArray.getInteger(index, defValue);
    }

    public int getLayoutDimension(int index, int defValue) {
        return typedArray.getLayoutDimension(index, defValue);
    }

    /**
     * Gives defValue when the attribute is absent or is not a reference.
     */
    public int getResourceId(int index, int defValue) {
        return typedArray.getResourceId(index, defValue);
    }

    /**
     * No compat path: string references resolve through the TypedArray.
     */
    public String getString(int index) {
        return typedArray.getString(index);
    }

    public CharSequence getText(int index) {
        return typedArray.getText(index);
    }

    public CharSequence[] getTextArray(int index) {
        return typedArray.getTextArray(index);
    }

    public boolean hasValue(int index) {
        return typedArray.hasValue(index);
    }

    public void recycle() {
        typedArray.recycle();
    }
}
