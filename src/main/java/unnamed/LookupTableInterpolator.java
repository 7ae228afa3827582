/*
 * Interpolates linearly between evenly spaced samples for inputs strictly between 0 and 1, and
 * clamps everything else to 0 or 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class LookupTableInterpolator implements Interpolator {
    public final float[] samples;
    public final float step;

    public LookupTableInterpolator(float[] samples) {
        this.samples = samples;
        this.step = 1f / (samples.length - 1);
    }

    @Override
    public float getInterpolation(float aIn) {
        if (aIn >= 1f) {
            return 1f;
        } else if (aIn <= 0f) {
            return 0f;
        }

        // With 5 samples, step is 0.25. An input of 0.3 gives position 1 and diff 0.05, so the
        // result lies a fifth of the way from samples[1] to samples[2].
        int position = Math.min((int) (aIn * (samples.length - 1)), samples.length - 2);
        float quantized = position * step;
        float diff = aIn - quantized;
        return samples[position] + (diff / step) * (samples[position + 1] - samples[position]);
    }
}
