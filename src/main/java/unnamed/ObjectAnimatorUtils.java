/*
 * Passes an auto-cancel flag to an ObjectAnimator, which then cancels running animators on the
 * same target and properties.
 */
package unnamed;

import android.animation.ObjectAnimator;

public class ObjectAnimatorUtils {
    public static void setAutoCancelCompat(ObjectAnimator animator, boolean autoCancel) {
        animator.setAutoCancel(autoCancel);
    }
}
