/*
 * Dagger Android injector for SplashActivity, built through the SubcomponentBuilder base rather
 * than AndroidInjector.Builder.
 */
package unnamed;

import com.velnefen.slovenskezeleznice.ui.splash.SplashActivity;

import dagger.android.AndroidInjector;

public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

    abstract class Builder extends SubcomponentBuilder<SplashActivity> {
    }
}
