/*
 * Reads the application label through the package manager, which resolves a label resource to its
 * string.
 */
package unnamed;

import android.content.Context;

public class AppUtils {

    /** The app's name as the launcher shows it. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
