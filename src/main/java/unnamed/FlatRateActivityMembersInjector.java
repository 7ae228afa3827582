package unnamed;

import com.velnefen.slovenskezeleznice.ui.flatrate.FlatRateActivity;

public final class FlatRateActivityMembersInjector {
  /**
   * Assigns the field directly with no null check, so null replaces any existing factory.
   */
  public static void injectViewModelFactory(FlatRateActivity instance, AppStateViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
