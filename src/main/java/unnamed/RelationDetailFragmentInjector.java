/*
 * Injects by assigning the factory straight into the fragment's field, overwriting any earlier
 * value.
 */
package unnamed;

/**
 * Hands the fragment its view model factory during injection.
 */
public final class RelationDetailFragmentInjector {
  public static void inject(RelationDetailFragment instance, AppStateViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
