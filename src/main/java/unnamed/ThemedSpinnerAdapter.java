package unnamed;

import android.content.res.Resources;
import android.widget.SpinnerAdapter;

/** Extension of {@link SpinnerAdapter} that supports setting the theme for drop down views. */
public interface ThemedSpinnerAdapter extends SpinnerAdapter {
  /**
   * Sets the {@link
   * android.content.res.Resources.Theme} for drop down views.
   *
   * @param theme the theme for drop down views
   */
  void setDropDownViewTheme(Resources.Theme theme);

  /**
   * @return the {@link
   * android.content.res.Resources.Theme} for drop down views
   */
  Resources.Theme getDropDownViewTheme();
}
