package unnamed;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for {@link PaymentMonetaFragment}.
 */
public interface ActivityInjector extends AndroidInjector<PaymentMonetaFragment> {

    /**
     * Builder Dagger uses to create the PaymentMonetaFragment injector.
     */
    abstract class ActivityInjectorBuilder extends AndroidInjector.Builder<PaymentMonetaFragment> {
    }
}
