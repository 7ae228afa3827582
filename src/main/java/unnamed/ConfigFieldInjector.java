package unnamed;

/**
 * Hands the fragment its view model factory during injection.
 */
public final class ConfigFieldInjector {
  public static void inject(RelationDetailFragment instance, RelationDetailViewModelFactory RelationDetailViewModelFactory) {
    instance.viewModelFactory = RelationDetailViewModelFactory;
  }
}
