package unnamed;

/**
 * Hands the fragment its view model factory during injection.
 */
public final class ConfigFieldInjector {
  public static void inject(RelationDetailFragment instance, AppStateViewModelFactory appStateViewModelFactory) {
    instance.viewModelFactory = appStateViewModelFactory;
  }
}
