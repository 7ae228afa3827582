/*
 * Declares a Dagger AndroidInjector for InjectionTarget, together with its abstract Builder.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface InjectorSubcomponent extends AndroidInjector<InjectionTarget> {

    abstract class Builder extends AndroidInjector.Builder<InjectionTarget> {

    }
}
