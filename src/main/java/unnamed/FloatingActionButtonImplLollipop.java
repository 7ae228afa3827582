/*
 * Drives a floating action button's resting elevation and its extra lift when pressed, hovered or
 * focused, using platform elevation and translationZ. On API 21, C sets these values directly from
 * the view's state, and D only refreshes the drawable state. On later versions, D builds a
 * StateListAnimator whose entries animate to the requested values. The class also recolours ripple
 * backgrounds and computes the inset rect around the button.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains the implementation of the FloatingActionButton for Lollipop and beyond.
 */
public class FloatingActionButtonImplLollipop extends FloatingActionButtonImpl {
    /**
     * The animator this class last installed. D compares it with the view's current animator to
     * decide whether it may replace it.
     */
    public StateListAnimator stateListAnimator;

    public FloatingActionButtonImplLollipop(
            FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    public float m() {
        // Reads the live view elevation rather than a stored value, so an animation in progress
        // shows up in the result.
        return v.getElevation();
    }

    /**
     * Receives the resting elevation, the hover or focus lift and the press lift, and passes all
     * three unchanged into createStateListAnimator on API 22 and later.
     */
    @Override
    public void D(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // Only API 21 refreshes the drawable state; later versions rebuild the StateListAnimator.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            // If we're on Lollipop, we need to refresh the drawable state to make sure the
            // Press Animator is updated
            v.refreshDrawableState();
        } else {
            // Else, we'll generate the animator ourselves

            if (v.getStateListAnimator() == stateListAnimator) {
                // Only update the StateListAnimator if the one on the View is the current one
                stateListAnimator =
                        createStateListAnimator(elevation, hoveredFocusedTranslationZ, pressedTranslationZ);
                // Replaced only while the view still holds the animator made here, so an animator
                // set from elsewhere is left alone.
                v.setStateListAnimator(stateListAnimator);
            }
        }

        // c0 runs only when W holds, which is the same condition under which r fills the rect.
        if (W()) {
            c0();
        }
    }

    @Override
    public void S(ColorStateList color) {
        // Ripple drawables take the converted color directly; any other drawable is handled by the
        // superclass.
        if (c instanceof RippleDrawable) {
            ((RippleDrawable) c).setColor(RippleUtils.toRippleColor(color));
        } else {
            super.S(color);
        }
    }

    @Override
    public void C(int[] stateSet) {
        // Only on Lollipop are elevation and translationZ applied from the view state here
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            // A disabled view gets zero elevation and translationZ. Pressed takes precedence over
            // focused or hovered.
            if (v.isEnabled()) {
                // An enabled view keeps base elevation g, and only translationZ changes: i when
                // pressed, h when focused or hovered. With g 6 and i 6, a pressed button sits at z
                // 12.
                v.setElevation(g);
                if (v.isPressed()) {
                    v.setTranslationZ(i);
                } else if (v.isFocused() || v.isHovered()) {
                    v.setTranslationZ(h);
                } else {
                    v.setTranslationZ(0f);
                }
            } else {
                v.setElevation(0f);
                v.setTranslationZ(0f);
            }
        }
    }

    @Override
    public boolean I() {
        return false;
    }

    @Override
    public void r(Rect rect){
        if (w.isCompatPaddingEnabled()) {
            // With compat padding enabled, the base class computes the rect.
            super.r(rect);
        } else if (!Y()) {
            // Integer division splits the difference evenly, e.g. (56 - 40) / 2 = 8 on each side;
            // an odd difference drops the remainder.
            int padding = (j - v.getSizeDimension()) / 2;
            rect.set(padding, padding, padding, padding);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void A() {
        // Only re-runs c0; no other state changes here.
        c0();
    }

    @Override
    public boolean W() {
        // True in exactly the cases where r() does not zero the rect.
        return w.isCompatPaddingEnabled() || !Y();
    }

    @Override
    public void a0() {
        // no-op
    }

    @Override
    public void y() {
        // no-op
    }

    public final StateListAnimator createStateListAnimator(
            float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // StateListAnimator uses the first added state whose spec matches, so the order of these
        // addState calls sets the precedence.
        StateListAnimator stateListAnimator = new StateListAnimator();

        // Animate elevation and translationZ to our values when we've just been touched
        stateListAnimator.addState(
                FloatingActionButtonImpl.H,
                createElevationAnimator(elevation, pressedTranslationZ));
        // Same deal for when we're hovered and/or focused
        stateListAnimator.addState(
                FloatingActionButtonImpl.I,
                createElevationAnimator(elevation, hoveredFocusedTranslationZ));
        // J and K reuse the hover or focus lift, so entries I, J and K all give the same
        // translationZ.
        stateListAnimator.addState(
                FloatingActionButtonImpl.J,
                createElevationAnimator(elevation, hoveredFocusedTranslationZ));
        stateListAnimator.addState(
                FloatingActionButtonImpl.K,
                createElevationAnimator(elevation, hoveredFocusedTranslationZ));

        // Animate translationZ to 0 when enabled but not pressed, hovered or focused
        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        // Duration 0 makes elevation jump at once; only translationZ animates.
        animators.add(
                ObjectAnimator.ofFloat(v, "elevation", elevation).setDuration(0));

        // On API 22 to 24 the current translationZ is held before animating to 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            // Holds the translationZ read when this animator is built, not when it runs.
            animators.add(
                    ObjectAnimator.ofFloat(v, View.TRANSLATION_Z, v.getTranslationZ())
                            .setDuration(100));
        }

        // The final step drops the lift to 0 over 100 ms, leaving an enabled, idle button at its
        // plain elevation.
        animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_Z, 0f).setDuration(100));

        // Runs in order, elevation, the optional hold, then the drop to 0, for 100 ms in total or
        // 200 ms with the hold.
        set.playSequentially(animators.toArray(new Animator[0]));
        // Setting the interpolator on the set applies it to every child animator in the sequence.
        set.setInterpolator(FloatingActionButtonImpl.C);
        // This enabled, idle entry comes after the pressed and hover or focus entries, so those
        // win whenever they also match.
        stateListAnimator.addState(FloatingActionButtonImpl.L, set);

        // Animate everything to 0 when disabled
        stateListAnimator.addState(FloatingActionButtonImpl.M, createElevationAnimator(0f, 0f));

        return stateListAnimator;
    }

    // Animates Elevation then translationZ to the given values set in a Set.
    public final Animator createElevationAnimator(final float elevation, final float translationZ) {
        AnimatorSet set = new AnimatorSet();

        // Both run together: elevation jumps, and translationZ takes 100 ms.
        set.play(ObjectAnimator.ofFloat(v, "elevation", elevation).setDuration(0))
                .with(
                        ObjectAnimator.ofFloat(v, View.TRANSLATION_Z, translationZ).setDuration(100));

        // Uses the same interpolator as the idle sequence, applied to both children of this set.
        set.setInterpolator(FloatingActionButtonImpl.C);
        return set;
    }
}
