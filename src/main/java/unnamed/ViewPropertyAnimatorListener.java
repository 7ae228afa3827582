/*
 * Three callbacks each receive the animated view, so a single listener can tell apart the views it
 * serves.
 */
package unnamed;

import android.view.View;

/**
 * Callbacks for the start, end and cancel of an animation, each given the view.
 */
public interface ViewPropertyAnimatorListener {

    void onAnimationCancel(View view);

    void onAnimationEnd(View view);

    void onAnimationStart(View view);

}
