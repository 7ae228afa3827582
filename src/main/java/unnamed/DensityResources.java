/*
 * Passes straight through to Resources.getValueForDensity, which fills typedValue with the value
 * of resource id at the given density.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

public class DensityResources {

  public static void getDensityValue(
      Resources resources, int id, int density, TypedValue typedValue, boolean resolveRef) {
    resources.getValueForDensity(id, density, typedValue, resolveRef);
  }
}
