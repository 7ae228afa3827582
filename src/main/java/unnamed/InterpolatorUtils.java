/*
 * Shares ready-made animation timing curves and small linear-interpolation helpers.
 * interpolateClamped builds on lerp to map a value from one range onto another, clamping at both
 * ends.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class InterpolatorUtils
{
    public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final TimeInterpolator FAST_OUT_LINEAR_IN_INTERPOLATOR = new FastOutLinearInInterpolator();
    public static final TimeInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();
    public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    public static int lerpInt( int a, int b, float progress )
    {
        // Only the scaled difference is rounded, e.g. a=10, b=20, progress=0.25 gives
        // 10+round(2.5)=13.
        return a + Math.round( progress * ( b - a ) );
    }

    public static float lerp( float a, float b, float progress )
    {
        return a + progress * ( b - a );
    }

    /**
     * value is measured against leftOut..rightOut and mapped into leftIn..rightIn, e.g. leftOut=0,
     * rightOut=100, leftIn=0, rightIn=1, value=25 gives 0.25.
     */
    public static float interpolateClamped( float leftIn, float rightIn, float leftOut, float rightOut, float value )
    {
        // These early returns also avoid dividing by zero when leftOut equals rightOut.
        if ( value <= leftOut )
        {
            return leftIn;
        }
        if ( value >= rightOut )
        {
            return rightIn;
        }
        return lerp( leftIn, rightIn, ( value - leftOut ) / ( rightOut - leftOut ) );
    }
}
