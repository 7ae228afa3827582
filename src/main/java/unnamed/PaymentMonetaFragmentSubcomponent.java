/*
 * Its nested Builder extends AndroidInjector.Builder, from which Dagger generates the code that
 * creates this injector for each fragment.
 */
package unnamed;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for {@link PaymentMonetaFragment}.
 */
public interface PaymentMonetaFragmentSubcomponent extends AndroidInjector<PaymentMonetaFragment> {

    abstract class Builder extends AndroidInjector.Builder<PaymentMonetaFragment> {
    }
}
