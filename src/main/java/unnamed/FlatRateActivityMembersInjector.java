package unnamed;

import com.velnefen.slovenskezeleznice.ui.flatrate.FlatRateActivity;

public final class FlatRateActivityMembersInjector {
  /**
   * Assigns the field directly with no null check, so null replaces any existing presenter.
   */
  public static void injectPresenter(FlatRateActivity instance, AppStateViewModelFactory presenter) {
    instance.presenter = presenter;
  }
}
