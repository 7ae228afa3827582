/*
 * Sets a fragment's navigator field directly to the supplied Navigator, with no null check.
 */
package unnamed;

public final class FieldInjector implements Binder<PurchasePreviewFlatrateFragment> {
    public static void injectNavigator(PurchasePreviewFlatrateFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
