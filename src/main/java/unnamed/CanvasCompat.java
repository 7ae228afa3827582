package unnamed;

import android.graphics.Canvas;
import android.os.Build;

/** Implementation of {@code Canvas} methods which wraps deprecated APIs through Compat layer. */
public class CanvasCompat {

  /**
   * Compat layer for {@link Canvas#saveLayerAlpha(float, float, float, float, int)} method.
   */
  public static int saveLayerAlphaCompat(
      Canvas canvas, float left, float top, float right, float bottom, int alpha) {
    // The comparison is strictly greater, so LOLLIPOP itself still takes the flagged overload with
    // ALL_SAVE_FLAG. Only later versions use the flagless one.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
      //noinspection deprecation
      return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    } else {
      //noinspection deprecation
      return canvas.saveLayerAlpha(
          left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG
      );
    }
  }
}
