/*
 * Card behaviour for platforms with native elevation. The shadow comes from the view's own
 * elevation, while the corner radius, colour and padding value live in the RoundRectDrawable set
 * as the card's background. Every write of the padding value goes through setMaxElevation, which
 * then recomputes the view's shadow padding; initialize and updatePadding re-store the current
 * value only to trigger that.
 */
package unnamed;

import android.content.res.ColorStateList;

/**
 * Keeps card state in the host's RoundRectDrawable. The drawable's padding is read back as max
 * elevation and its radius as max shadow size.
 */
public class CardViewApi21Impl implements CardViewImpl {

    /**
     * Re-applies the stored value so the shadow padding is computed for the host's current flags.
     */
    @Override
    public void initialize(CardViewDelegate cardView) {
        setMaxElevation(cardView, getMaxElevation(cardView));
    }

    /**
     * Same as initialize: re-stores the current value only to refresh the padding.
     */
    @Override
    public void updatePadding(CardViewDelegate cardView) {
        setMaxElevation(cardView, getMaxElevation(cardView));
    }

    @Override
    public void setBackgroundColor(CardViewDelegate cardView, ColorStateList color) {
        getCardDrawable(cardView).setColor(color);
    }

    @Override
    public ColorStateList getBackgroundColor(CardViewDelegate cardView) {
        return getCardDrawable(cardView).getColor();
    }

    @Override
    public float getRadius(CardViewDelegate cardView) {
        // Goes through getMaxShadowSize, which returns the drawable's radius, so getRadius gives
        // back what setRadius stored.
        return getMaxShadowSize(cardView);
    }

    @Override
    public void setRadius(CardViewDelegate cardView, float radius) {
        // Unlike setMaxElevation, this does not recompute the shadow padding.
        getCardDrawable(cardView).setRadius(radius);
    }

    @Override
    public void releaseResources() {
    }

    /**
     * Throws ClassCastException if the host's background is any other drawable.
     */
    public final RoundRectDrawable getCardDrawable(CardViewDelegate cardView) {
        return (RoundRectDrawable) cardView.getCardBackground();
    }

    @Override
    public float getShadowSize(CardViewDelegate card) {
        // The view's current elevation, the same value getElevation returns.
        return card.getCardView().getElevation();
    }

    @Override
    public void setMaxElevation(CardViewDelegate cardView, float elevation) {
        // Passes the host's current compat-padding and corner-overlap flags along with the value.
        getCardDrawable(cardView).setPadding(elevation, cardView.getUseCompatPadding(), cardView.getPreventCornerOverlap());
        // Must follow setPadding, since it reads back the value just stored.
        updatePadding2(cardView);
    }

    @Override
    public float getMaxElevation(CardViewDelegate cardView) {
        // Reads back the padding value that setMaxElevation stored.
        return getCardDrawable(cardView).getPadding();
    }

    @Override
    public float getMaxShadowSize(CardViewDelegate cardView) {
        return getCardDrawable(cardView).getRadius();
    }

    @Override
    public void setElevation(CardViewDelegate cardView, float elevation) {
        // Changes only the view's elevation; the drawable's padding value and the shadow padding
        // stay as they were.
        cardView.getCardView().setElevation(elevation);
    }

    @Override
    public float getElevation(CardViewDelegate cardView) {
        return cardView.getCardView().getElevation();
    }

    public void updatePadding2(CardViewDelegate cardView){
        // Without compat padding the view gets no extra padding at all.
        if(!cardView.getUseCompatPadding()){
            cardView.setShadowPadding(0,0,0,0);
        }else{
            // Add additional padding in order to contain all background in the view.
            final float elevation = getMaxElevation(cardView);
            // This is the drawable's radius, since getMaxShadowSize reads getRadius.
            final float maxShadowSize = getMaxShadowSize(cardView);
            // Rounded up so a fractional size such as 2.3 becomes 3 and the shadow is not clipped.
            int hPadding = (int) Math.ceil(RoundRectDrawableWithShadow.calculateHorizontalPadding(elevation, maxShadowSize, cardView.getPreventCornerOverlap()));
            int vPadding = (int) Math.ceil(RoundRectDrawableWithShadow.calculateVerticalPadding(elevation, maxShadowSize, cardView.getPreventCornerOverlap()));
            // Left and right get hPadding and top and bottom get vPadding, both from the same two
            // values and the corner-overlap flag.
            cardView.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
        }
    }
}
