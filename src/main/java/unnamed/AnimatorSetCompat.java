/*
 * Plays a list of animators together in an AnimatorSet, placing an empty animator first. Its
 * duration equals the latest child end, so the set spans every child's start delay plus duration.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;

public class AnimatorSetCompat {

    /**
     * Inserts a placeholder at index 0 of the given list, so the list must be modifiable and grows
     * by one.
     */
    public static void playAllTogether(
            AnimatorSet set,
            List<Animator> animators) {
        int listSize = animators.size();
        // Latest end among the children. Delays 100 and 0 with durations 200 and 250 give max(300,
        // 250) = 300.
        long maxStartDelayPlusDuration = 0;
        for (int i = 0; i < listSize; i++) {
            Animator getSetupStartValuesAnimator = animators.get(i);
            maxStartDelayPlusDuration =
                    Math.max(maxStartDelayPlusDuration,
                            getSetupStartValuesAnimator.getStartDelay()
                                    + getSetupStartValuesAnimator.getDuration());
        }

        // Placeholder animator that stretches the set to the latest end time of its children
        ValueAnimator dummyAnimator = ValueAnimator.ofInt(0, 0);
        // The animator runs from 0 to 0 and so only marks time; with an empty list its duration is
        // 0.
        dummyAnimator.setDuration(maxStartDelayPlusDuration);
        animators.add(0, dummyAnimator);
        // Play them all together.
        set.playTogether(animators);
    }
}
