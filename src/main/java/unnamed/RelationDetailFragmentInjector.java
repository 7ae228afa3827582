package unnamed;

/**
 * Hands the fragment its view model factory during injection.
 */
public final class RelationDetailFragmentInjector {
  public static void inject(RelationDetailFragment instance, RelationDetailViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
