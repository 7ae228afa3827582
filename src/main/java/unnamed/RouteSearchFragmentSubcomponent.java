/*
 * Gives RouteSearchFragment a Dagger Android injector type, which fills in the fragment's
 * dependencies when it is injected.
 */
package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injector for RouteSearchFragment; the Builder adds nothing to the AndroidInjector base.
 */
public interface RouteSearchFragmentSubcomponent extends AndroidInjector<RouteSearchFragment> {

    abstract class Builder extends AndroidInjector.Builder<RouteSearchFragment> {

    }
}
