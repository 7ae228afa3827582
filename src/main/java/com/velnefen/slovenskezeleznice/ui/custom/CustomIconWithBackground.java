/*
 * Shows one image made of two layers: a background drawable, with a foreground drawable drawn over
 * it inside a padded inset. The constructor reads the background resource and the padding from the
 * layout attributes. When a background is given, it takes the image already set on the view as the
 * foreground and builds the layers. Every later change of either drawable rebuilds the layers at
 * once. Padding setters only store values, which show up at the next rebuild.
 */
package com.velnefen.slovenskezeleznice.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.velnefen.sz.slovenskezeleznice.R;

public class CustomIconWithBackground extends AppCompatImageView {

    /**
     * The two drawables are the bottom and top layers; the four paddings inset only the top layer,
     * never the background.
     */
    public Drawable backgroundDrawable;
    public Drawable foregroundDrawable;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;

    public CustomIconWithBackground(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadAttributes(attributeSet);
    }

    public final void loadAttributes(AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attributeSet,
                R.styleable.CustomIconWithBackground,
                0, 0);

        int resourceId;
        try {
            // -1 marks an absent attribute; the check after recycling treats only ids above 0 as a
            // real background.
            resourceId = obtainStyledAttributes.getResourceId(R.styleable.CustomIconWithBackground_backgroundDrawable, -1);
            // -1 means drawablePadding was not set. For example, drawablePadding=8dp at density 2
            // gives 16 on all four sides; when it is absent, each per-side attribute is read and
            // defaults to 0.
            int uniformPadding = obtainStyledAttributes.getDimensionPixelSize(R.styleable.CustomIconWithBackground_drawablePadding, -1);

            // A single padding value applies to all four sides
            if (uniformPadding == -1) {
                this.paddingTop = obtainStyledAttributes.getDimensionPixelSize(R.styleable.CustomIconWithBackground_drawablePaddingTop, 0);
                this.paddingLeft = obtainStyledAttributes.getDimensionPixelSize(R.styleable.CustomIconWithBackground_drawablePaddingLeft, 0);
                this.paddingRight = obtainStyledAttributes.getDimensionPixelSize(R.styleable.CustomIconWithBackground_drawablePaddingRight, 0);
                this.paddingBottom = obtainStyledAttributes.getDimensionPixelSize(R.styleable.CustomIconWithBackground_drawablePaddingBottom, 0);
            } else {
                this.paddingBottom = uniformPadding;
                this.paddingLeft = uniformPadding;
                this.paddingTop = uniformPadding;
                this.paddingRight = uniformPadding;
            }
        } finally {
            // Recycling in finally returns the array even if a lookup throws; the values needed
            // later are already copied into fields or locals.
            obtainStyledAttributes.recycle();
        }

        if (resourceId > 0) {
            this.backgroundDrawable = ContextCompat.getDrawable(getContext(), resourceId);
            // The foreground is whatever image the superclass constructor set from the layout, so
            // both layers exist for the first rebuild; without a background attribute the image is
            // left as it was.
            setForegroundDrawable(getDrawable());
        }
    }

    /**
     * Layer 0 is drawn first, so the background lies beneath and fills the full bounds, while the
     * foreground is shrunk by the insets. For example, a 48px view with 8 on each side draws the
     * foreground in a 32x32 area.
     */
    public final void updateDrawables() {
        // Wrap the foreground drawable with an InsetDrawable with desired padding
        InsetDrawable insetDrawable = new InsetDrawable(foregroundDrawable, paddingLeft, paddingTop, paddingRight, paddingBottom);

        // Create a LayerDrawable with background and inset foreground
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, insetDrawable});

        // Set the LayerDrawable as the image drawable
        setImageDrawable(layerDrawable);
    }

    public int getDrawablePaddingBottom() {
        return this.paddingBottom;
    }

    public int getDrawablePaddingLeft() {
        return this.paddingLeft;
    }

    public int getDrawablePaddingRight() {
        return this.paddingRight;
    }

    public int getDrawablePaddingTop() {
        return this.paddingTop;
    }

    /**
     * Overrides View's method without calling super, so the drawable becomes the bottom image
     * layer rather than the view's own background.
     */
    @Override
    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
        updateDrawables();
    }

    /**
     * Padding setters do not rebuild; the new inset applies only after the next
     * setForegroundDrawable or setBackgroundDrawable call.
     */
    public void setDrawablePaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setDrawablePaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setDrawablePaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setDrawablePaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    /**
     * Rebuilds at once, using the stored background and paddings.
     */
    public void setForegroundDrawable(Drawable foregroundDrawable) {
        this.foregroundDrawable = foregroundDrawable;
        updateDrawables();
    }

    /**
     * Resolves the resource and delegates to the Drawable overload, which replaces the bottom
     * layer and rebuilds.
     */
    public void setBackgroundDrawable(int resourceId) {
        setBackgroundDrawable(ContextCompat.getDrawable(getContext(), resourceId));
        updateDrawables();
    }

    public void setForegroundDrawable(int resourceId) {
        setForegroundDrawable(ContextCompat.getDrawable(getContext(), resourceId));
    }
}
