/*
 * Converts dp to whole pixels with the display density, rounding to the nearest pixel.
 */
package unnamed;

import android.content.Context;

public class DimensionUtils {

    public static int dpToPx(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
