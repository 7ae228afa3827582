package unnamed;

import android.content.res.ColorStateList;

/**
 * Renders a card's radius, padding, shadow and background. Every method receives the host it acts
 * on.
 */
public interface CardDelegate  {

    void setRadius(CardViewHost cardView, float radius);

    void updatePadding(CardViewHost cardView);

    float getRadius(CardViewHost cardView);

    void initialize(CardViewHost cardView);

    float getShadowSize(CardViewHost cardView);

    float getMaxShadowSize(CardViewHost cardView);

    void releaseResources();

    ColorStateList getBackgroundColor(CardViewHost cardView);

    void setBackgroundColor(CardViewHost cardView, ColorStateList color);

    float getElevation2(CardViewHost cardView);

    void setElevation2(CardViewHost cardView, float elevation);

    float getMaxElevation(CardViewHost cardView);

    void setMaxElevation(CardViewHost cardView, float maxElavation);
}
