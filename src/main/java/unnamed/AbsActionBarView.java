/*
 * Base view group for action-bar-like views that center children in a fixed content height and
 * fade themselves in or out. setupAnimatorToVisibility builds an alpha animation and binds the
 * shared VisibilityAnimationListener through setup, which records the animation and its target
 * visibility. The listener forces VISIBLE when the fade starts and applies the target when it
 * ends, unless the fade was cancelled. measureChild, positionChild and directionalOffset are
 * helpers for subclasses' measure and layout passes. Hover and touch handlers always consume
 * events, using ignoreHover and ignoreTouch to decide whether super still sees the rest of a
 * gesture.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;

/**
 * Base for action-bar-style views: holds a menu view and presenter, a content height, and fades
 * its own visibility.
 */
public abstract class AbsActionBarView extends ViewGroup {
    public final Context themedContext;
    public ActionMenuView actionMenuView;
    /**
     * When non-null, it is passed the new configuration in onConfigurationChanged.
     */
    public androidx.appcompat.widget.a actionMenuPresenter;
    /**
     * Set through setContentHeight so that every change requests layout; onConfigurationChanged
     * reloads it from the action bar style.
     */
    public int contentHeight;

    /**
     * ignoreHover and ignoreTouch are set when super leaves the first event of a gesture
     * unhandled. They are cleared when that gesture ends or a new one begins.
     */
    public boolean ignoreHover;
    public boolean ignoreTouch;
    /**
     * Set by the listener's setup and cleared only by an onAnimationEnd that was not cancelled;
     * getAnimatedVisibility treats non-null as a fade in progress.
     */
    public ViewPropertyAnimatorCompat currentAnimation;
    public final VisibilityAnimationListener visibilityListener = new VisibilityAnimationListener();

    public AbsActionBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsActionBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // If the theme sets popupTheme to a real resource, themedContext wraps that theme;
        // otherwise it is the view's own context.
        final TypedValue outValue = new TypedValue();
        if (context.getTheme().resolveAttribute(ThemeAttrs.popupTheme, outValue, true) && outValue.resourceId != 0) {
            themedContext = new ContextThemeWrapper(context, outValue.resourceId);
        } else {
            themedContext = context;
        }
    }

    /**
     * A visibility of 0 (View.VISIBLE) fades to alpha 1; any other value fades to alpha 0 and is
     * applied only when the fade ends. For example, with the view hidden and a target of 0, alpha
     * is set to 0, the listener's start makes the view VISIBLE, and then it fades in.
     */
    public ViewPropertyAnimatorCompat setupAnimatorToVisibility(int visibility, long duration) {
        // A running fade is cancelled first so its end callback cannot apply an outdated
        // visibility.
        if (currentAnimation != null) {
            currentAnimation.cancel();
        }
        if (visibility == 0) {
            // Fading in from hidden starts at alpha 0; an already visible view fades from its
            // current alpha.
            if (getVisibility() != 0) {
                setAlpha(0f);
            }

            ViewPropertyAnimatorCompat a = ViewCompat.animate(this).alpha(1f);
            a.setDuration(duration);
            // setup also stores this animation in currentAnimation, so it must run after the
            // cancel above.
            a.setListener(visibilityListener.setup(a, visibility));
            return a;

        } else {
            ViewPropertyAnimatorCompat a = ViewCompat.animate(this).alpha(0f);
            a.setDuration(duration);
            a.setListener(visibilityListener.setup(a, visibility));
            return a;
        }
    }

    /**
     * Measures the child at most availableWidth wide and returns the width left after it and
     * spacing, never below zero: 100 - (80 + 30) gives 0, not -10.
     */
    public int measureChild(View child, int availableWidth, int childSpecHeight, int spacing) {
        child.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST), childSpecHeight);
        availableWidth -= child.getMeasuredWidth() + spacing;
        return Math.max(0, availableWidth);
    }

    /**
     * Centers the child vertically in contentHeight from y; with contentHeight 56 and a 40-high
     * child, the top is y + 8. Returns the signed advance, negative when laying out leftward from
     * x.
     */
    public int positionChild(View child, int x, int y, int contentHeight, boolean reverse) {
        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();
        // Integer division rounds down: a height of 57 with a 40-high child gives an offset of 8.
        int childTop = y + (contentHeight - childHeight) / 2;

        if (reverse) {
            child.layout(x - childWidth, childTop, x, childTop + childHeight);
        } else {
            child.layout(x, childTop, x + childWidth, childTop + childHeight);
        }

        return reverse ? -childWidth : childWidth;
    }

    /**
     * Moves offset by the width in the layout direction: offset 20 and width 30 give 50, or -10
     * when reversed.
     */
    public static int directionalOffset(int offset, int measuredWidth, boolean reverse) {
        return reverse ? offset - measuredWidth : offset + measuredWidth;
    }

    /**
     * While a fade runs, reports its target visibility rather than the current one.
     */
    public int getAnimatedVisibility() {
        return (currentAnimation != null) ? visibilityListener.visibility : getVisibility();
    }

    public int getContentHeight() {
        return contentHeight;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Height is re-read from the action bar style because the new configuration may resolve a
        // different value; 0 when unset.
        TypedArray a = getContext().obtainStyledAttributes(null, StyleableAttrs.actionBarAttrs, ThemeAttrs.actionBarStyle, 0);
        setContentHeight(a.getLayoutDimension(StyleableAttrs.actionBarHeight, 0));
        a.recycle();

        if (actionMenuPresenter != null) {
            actionMenuPresenter.I(newConfig);
        }
    }

    // Always consumes hover events so they don't reach views behind the bar.
    @Override
    public boolean onHoverEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A hover enter (9) starts a sequence; if super leaves it unhandled, the rest skips super
        // until exit (10) or cancel (3).
        if (action == 9) {
            ignoreHover = false;
        }

        if (!ignoreHover) {
            boolean handled = super.onHoverEvent(ev);
            if (action == 9 && !handled) {
                ignoreHover = true;
            }
        }
        if (action == 10 || action == 3) {
            ignoreHover = false;
        }
        return true;
    }

    // Always consumes touch events so they don't reach views behind the bar.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Same scheme for touch: an unhandled down (0) makes later events skip super until up (1)
        // or cancel (3).
        if (action == 0) {
            ignoreTouch = false;
        }

        if (!ignoreTouch) {
            boolean handled = super.onTouchEvent(ev);
            if (action == 0 && !handled) {
                ignoreTouch = true;
            }
        }
        if (action == 1 || action == 3) {
            ignoreTouch = false;
        }
        return true;
    }

    /**
     * Layout is requested even when the height is unchanged.
     */
    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
        requestLayout();
    }

    @Override
    public void setVisibility(int visibility) {
        // Cancelling first keeps a running fade from overriding this explicit visibility when it
        // ends.
        if (visibility != getVisibility()) {
            // An equal visibility skips this block entirely, so a fade running toward another
            // target keeps going.
            if (currentAnimation != null) {
                currentAnimation.cancel();
            }
            super.setVisibility(visibility);
        }
    }

    /**
     * One listener serves every fade; setup rebinds it to the newest animation and target.
     */
    public class VisibilityAnimationListener implements ViewPropertyAnimatorListener {
        public int visibility;
        public boolean cancelled = false;

        @Override
        public void onAnimationCancel(View view) {
            // Only sets the flag; currentAnimation stays set until a later setup replaces it.
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(View view) {
            // A cancelled fade leaves visibility untouched, so a value set explicitly through
            // setVisibility is kept.
            if (cancelled) {
                return;
            }
            currentAnimation = null;
            // Calls ViewGroup's setVisibility directly, which bypasses this class's override and
            // its cancel step.
            AbsActionBarView.super.setVisibility(visibility);
        }

        @Override
        public void onAnimationStart(View view) {
            // Forces VISIBLE and clears cancelled, so a later onAnimationEnd applies the target
            // again.
            AbsActionBarView.super.setVisibility(View.VISIBLE);
            cancelled = false;
        }

        public VisibilityAnimationListener setup(ViewPropertyAnimatorCompat animation, int visibility) {
            currentAnimation = animation;
            this.visibility = visibility;
            return this;
        }
    }
}
