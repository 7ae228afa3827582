/*
 * Defines how a card's look is drawn and changed: corner radius, padding, shadow size, background
 * colour and elevation. Radius, background colour, elevation and maximum elevation each have a
 * getter and a setter. The two shadow sizes can only be read. releaseResources is the one method
 * that takes no host.
 */
package unnamed;

import android.content.res.ColorStateList;

/**
 * Renders a card's radius, padding, shadow and background. Every method receives the host it acts
 * on.
 */
public interface CardViewImpl  {

    void setRadius(CardViewDelegate cardView, float radius);

    void updatePadding(CardViewDelegate cardView);

    float getRadius(CardViewDelegate cardView);

    void initialize(CardViewDelegate cardView);

    float getShadowSize(CardViewDelegate cardView);

    float getMaxShadowSize(CardViewDelegate cardView);

    void releaseResources();

    ColorStateList getBackgroundColor(CardViewDelegate cardView);

    void setBackgroundColor(CardViewDelegate cardView, ColorStateList color);

    float getElevation(CardViewDelegate cardView);

    void setElevation(CardViewDelegate cardView, float elevation);

    float getMaxElevation(CardViewDelegate cardView);

    void setMaxElevation(CardViewDelegate cardView, float maxElavation);
}
