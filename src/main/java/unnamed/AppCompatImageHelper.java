/*
 * Keeps an ImageView's tint, level and drawable consistent. loadFromAttributes reads the src, tint
 * and tint mode attributes at inflation. setImageResource, setImageTintList and setImageTintMode
 * change state and then call applyImageTint, which chooses platform tint, then the explicit
 * imageTint, then internalImageTint. saveLevel and applyLevel carry a drawable level over to
 * whatever drawable the view holds later.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AppCompatImageHelper {

    public final ImageView imageView;

    public int level = 0;

    /**
     * Fallback tint used when imageTint is null; above LOLLIPOP, whether it is set also decides
     * whether platform tint is tried.
     */
    public TintInfo internalImageTint;
    /**
     * Created lazily by the tint setters; getImageTintList and getImageTintMode return null until
     * then.
     */
    public TintInfo imageTint;
    /**
     * Scratch object reused by applyPlatformTint, allocated on first use; it holds only the latest
     * pass's values.
     */
    public TintInfo tmpInfo;

    public AppCompatImageHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Reuses tmpInfo across calls instead of allocating one per tint pass. Returns false when the
     * view has neither a tint list nor a tint mode, so the caller falls back to its own tint.
     */
    public final boolean applyPlatformTint(Drawable drawable) {
        if (this.tmpInfo == null) {
            this.tmpInfo = new TintInfo();
        }

        TintInfo imageTintInfo = this.tmpInfo;
        // tmpInfo is shared between calls, so flags left from an earlier pass must be reset here.
        imageTintInfo.clear();
        ColorStateList tintList = ImageViewCompat.getImageTintList(imageView);
        if (tintList != null) {
            imageTintInfo.hasTintList = true;
            imageTintInfo.tintList = tintList;
        }
        PorterDuff.Mode tintMode = ImageViewCompat.getImageTintMode(imageView);
        if (tintMode != null) {
            imageTintInfo.hasTintMode = true;
            imageTintInfo.tintMode = tintMode;
        }

        if (!imageTintInfo.hasTintList && !imageTintInfo.hasTintMode) {
            return false;
        } else {
            // The view's current drawable state is passed so that a state-dependent tint list
            // picks the matching color, for example the pressed color.
            AppCompatDrawableManager.tintDrawable(drawable, imageTintInfo, imageView.getDrawableState());
            return true;
        }
    }

    public void applyLevel() {
        if (imageView.getDrawable() != null) {
            imageView.getDrawable().setLevel(level);
        }
    }

    /**
     * Order matters here. Platform tint wins when it is used and succeeds. Otherwise an explicit
     * imageTint beats internalImageTint. If neither is set, the drawable is left untinted.
     */
    public void applyImageTint() {
        final Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableUtils.fixDrawable(drawable);
        }

        // A null drawable skips tinting, but the stored tints remain and apply on a later call
        // that has a drawable.
        if (drawable != null) {
            if (shouldUsePlatformTint() && applyPlatformTint(drawable)) {
                return;
            }

            // Only the object's presence is checked, so an imageTint holding just a mode still
            // wins over internalImageTint.
            if (imageTint != null) {
                AppCompatDrawableManager.tintDrawable(drawable, imageTint, imageView.getDrawableState());
            } else if (internalImageTint != null) {
                AppCompatDrawableManager.tintDrawable(drawable, internalImageTint, imageView.getDrawableState());
            }
        }
    }

    public ColorStateList getImageTintList() {
        // Null both when no tint was ever set and when a null list was set explicitly.
        return imageTint != null ? imageTint.tintList : null;
    }

    public PorterDuff.Mode getImageTintMode() {
        // Same rule as the tint list: null when unset or when set to null.
        return imageTint != null ? imageTint.tintMode : null;
    }

    /**
     * On API 21+ a RippleDrawable background reports no overlapping rendering. Any other
     * background reports true.
     */
    public boolean hasOverlappingRendering() {
        final Drawable background = imageView.getBackground();

        //noinspection RedundantIfStatement
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && background instanceof RippleDrawable) {
            return false;
        }

        return true;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(imageView.getContext(), attrs,
                StyleableIds.IMAGE_VIEW, defStyleAttr, 0);
        ViewCompatUtils.saveAttributeDataForStyleable(imageView,
                imageView.getContext(),
                StyleableIds.IMAGE_VIEW,
                attrs,
                a.getWrappedTypeArray(),
                defStyleAttr, 0);

        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                // -1 marks an absent src attribute. The view's drawable is replaced only when it
                // had none.
                int imageResId = a.getResourceId(StyleableIds.IMAGE_VIEW_SRC, -1);
                if (imageResId != -1) {
                    drawable = AppCompatResources
                            .getDrawable(imageView.getContext(), imageResId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            // A drawable the view already had is fixed here too, not only one just loaded from
            // src.
            if (drawable != null) {
                DrawableUtils.fixDrawable(drawable);
            }

            // Tint list and mode are stored on the view through ImageViewCompat rather than in
            // imageTint, and applyPlatformTint reads them back from there.
            if (a.hasValue(StyleableIds.IMAGE_VIEW_TINT)) {
                ImageViewCompat.setImageTintList(imageView, a.getColorStateList(
                        StyleableIds.IMAGE_VIEW_TINT));
            }
            if (a.hasValue(StyleableIds.IMAGE_VIEW_TINT_MODE)) {
                // A missing mode value is passed as -1 with null as the fallback mode.
                ImageViewCompat.setImageTintMode(imageView, DrawableUtils.parseTintMode(a.getInt(
                        StyleableIds.IMAGE_VIEW_TINT_MODE, -1), null));
            }
        } finally {
            // The attributes are recycled in finally, so they are released even if reading a value
            // throws.
            a.recycle();
        }
    }

    /**
     * The level is kept so applyLevel can push it onto whatever drawable the view holds later. It
     * defaults to 0.
     */
    public void saveLevel(Drawable drawable) {
        this.level = drawable.getLevel();
    }

    public void setImageResource(int resId) {
        // resId 0 clears the image. Tint is still reapplied afterwards.
        if (resId != 0) {
            Drawable d = AppCompatResources.getDrawable(imageView.getContext(), resId);
            if (d != null) {
                DrawableUtils.fixDrawable(d);
            }
            // A resource that resolves to null leaves the view with no image, the same result as
            // resId 0.
            imageView.setImageDrawable(d);
        } else {
            imageView.setImageDrawable(null);
        }
        applyImageTint();
    }

    /**
     * hasTintList becomes true even for a null list, so a null here still overrides
     * internalImageTint.
     */
    public void setImageTintList(ColorStateList tintList) {
        if (imageTint == null) {
            imageTint = new TintInfo();
        }
        imageTint.tintList = tintList;
        imageTint.hasTintList = true;

        // Applied immediately, so the drawable is retinted on every setter call.
        applyImageTint();
    }

    /**
     * hasTintMode becomes true even for a null mode. The tint is applied right away.
     */
    public void setImageTintMode(PorterDuff.Mode tintMode) {
        if (imageTint == null) {
            imageTint = new TintInfo();
        }
        imageTint.tintMode = tintMode;
        imageTint.hasTintMode = true;

        applyImageTint();
    }

    /**
     * Above LOLLIPOP this is true only when internalImageTint is set. On LOLLIPOP itself it is
     * always true. Below LOLLIPOP it is always false.
     */
    public final boolean shouldUsePlatformTint() {
        final int sdk = Build.VERSION.SDK_INT;
        // Example: on API 28 with internalImageTint null, platform tint is skipped and
        // applyImageTint uses imageTint directly.
        return sdk > Build.VERSION_CODES.LOLLIPOP
                ? internalImageTint != null
                : sdk == Build.VERSION_CODES.LOLLIPOP;
    }
}
