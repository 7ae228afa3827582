package unnamed;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for FragmentInjectorTarget. The Builder is implemented by Dagger.
 */
public interface FragmentInjectorBuilder extends AndroidInjector<FragmentInjectorTarget> {

    abstract class Builder extends AndroidInjector.Builder<FragmentInjectorTarget> {
    }


}
