package unnamed;

import android.content.res.ColorStateList;

/**
 * Keeps card state in the host's RoundRectBackground. The drawable's padding is read back as max
 * elevation and its radius as max shadow size.
 */
public class CardViewBaseImpl implements CardDelegate {

    /**
     * Re-applies the stored value so the shadow padding is computed for the host's current flags.
     */
    @Override
    public void initialize(CardHost cardView) {
        setMaxElevation(cardView, getMaxElevation(cardView));
    }

    /**
     * Same as initialize: re-stores the current value only to refresh the padding.
     */
    @Override
    public void updatePadding(CardHost cardView) {
        setMaxElevation(cardView, getMaxElevation(cardView));
    }

    @Override
    public void setBackgroundColor(CardHost cardView, ColorStateList color) {
        getCardDrawable(cardView).setColor(color);
    }

    @Override
    public ColorStateList getBackgroundColor(CardHost cardView) {
        return getCardDrawable(cardView).getColor();
    }

    @Override
    public float getRadius(CardHost cardView) {
        return getMaxShadowSize(cardView);
    }

    @Override
    public void setRadius(CardHost cardView, float radius) {
        getCardDrawable(cardView).setRadius(radius);
    }

    @Override
    public void releaseResources() {
    }

    /**
     * Throws ClassCastException if the host's background is any other drawable.
     */
    public final RoundRectBackground getCardDrawable(CardHost cardView) {
        return (RoundRectBackground) cardView.getCardBackground();
    }

    @Override
    public float getShadowSize(CardHost card) {
        return card.getCardView().getElevation();
    }

    @Override
    public void setMaxElevation(CardHost cardView, float elevation) {
        getCardDrawable(cardView).setPadding(elevation, cardView.getUseCompatPadding(), cardView.getPreventCornerOverlap());
        // Must follow setPadding, since it reads back the value just stored.
        updatePadding2(cardView);
    }

    @Override
    public float getMaxElevation(CardHost cardView) {
        return getCardDrawable(cardView).getPadding();
    }

    @Override
    public float getMaxShadowSize(CardHost cardView) {
        return getCardDrawable(cardView).getRadius();
    }

    @Override
    public void setElevation(CardHost cardView, float elevation) {
        cardView.getCardView().setElevation(elevation);
    }

    @Override
    public float getElevation(CardHost cardView) {
        return cardView.getCardView().getElevation();
    }

    public void updatePadding2(CardHost cardView){
        // Without compat padding the view gets no extra padding at all.
        if(!cardView.getUseCompatPadding()){
            cardView.setShadowPadding(0,0,0,0);
        }else{
            // Add additional padding in order to contain all background in the view.
            final float elevation = getMaxElevation(cardView);
            final float maxShadowSize = getMaxShadowSize(cardView);
            // Rounded up so a fractional size such as 2.3 becomes 3 and the shadow is not clipped.
            int hPadding = (int) Math.ceil(RoundRectShadow.calculateHorizontalPadding(elevation, maxShadowSize, cardView.getPreventCornerOverlap()));
            int vPadding = (int) Math.ceil(RoundRectShadow.calculateVerticalPadding(elevation, maxShadowSize, cardView.getPreventCornerOverlap()));
            cardView.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
        }
    }
}
