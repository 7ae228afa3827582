/*
 * Declares a Dagger Android injector for ActivityInjectorTarget, with an abstract builder.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface ActivityInjectorBuilder extends AndroidInjector<ActivityInjectorTarget> {

    abstract class Builder extends AndroidInjector.Builder<ActivityInjectorTarget> {
    }

}
