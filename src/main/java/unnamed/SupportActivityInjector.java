package unnamed;

import com.velnefen.slovenskezeleznice.ui.support.SupportActivity;

public final class SupportActivityInjector {

    /**
     * Assigns scopedViewModel directly to the activity's viewModelFactory field.
     */
    public static void injectViewModel(final SupportActivity supportActivity, final ScopedViewModel scopedViewModel) {
        supportActivity.viewModelFactory = scopedViewModel;
    }
}
