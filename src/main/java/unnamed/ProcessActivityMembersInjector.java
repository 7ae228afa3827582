package unnamed;

import com.velnefen.slovenskezeleznice.ui.process.ProcessActivity;

/**
 * A class defining the injection configuration for {@link ProcessActivity}.
 */
public final class ProcessActivityMembersInjector {
  /**
   * Assigns the given {@link AppStateViewModelFactory} to the passed {@link ProcessActivity}.
   * @param instance A {@link ProcessActivity} into which to inject the dependency.
   */
  public static void injectDependency(ProcessActivity instance, AppStateViewModelFactory viewModelFactory) {
    // Plain assignment with no null check. It replaces any earlier factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
