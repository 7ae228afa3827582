/*
 * Sets a CreditCardFragment's viewModelFactory field to the given PaymentStateFactory, replacing
 * any earlier value.
 */
package unnamed;

public final class BgFieldInjector implements Binder<CreditCardFragment> {

    public static void injectTarget(final CreditCardFragment signInFragment, final PaymentStateFactory paymentStateFactory) {
        signInFragment.viewModelFactory = paymentStateFactory;
    }
}
