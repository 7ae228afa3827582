/*
 * Static utility with no state. It writes a SupportViewModelFactory into a SupportActivity,
 * overwriting any factory already in that field.
 */
package unnamed;

import com.velnefen.slovenskezeleznice.ui.support.SupportActivity;

public final class SupportActivityInjector {

    /**
     * Assigns supportViewModelFactory directly to the activity's viewModelFactory field.
     */
    public static void injectViewModelFactory(final SupportActivity supportActivity, final SupportViewModelFactory supportViewModelFactory) {
        supportActivity.viewModelFactory = supportViewModelFactory;
    }
}
