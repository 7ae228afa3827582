/*
 * Copies an injected dependency into the given fragment's navigationState field through one static
 * setter.
 */
package unnamed;

/**
 * Binder for {@link FlatRateTicketFragment}.
 */

public final class InjectableTargetInjector implements Binder<FlatRateTicketFragment> {

    public static void injectDependency(FlatRateTicketFragment target, InjectedDependency injectedDependency) {
        target.navigationState = injectedDependency;
    }
}
