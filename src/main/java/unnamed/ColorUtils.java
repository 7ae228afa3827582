/*
 * Converts between packed Android colours and CIE XYZ, and blends colours by alpha. RGBToXYZ and
 * XYZToColor are inverse gamma-plus-matrix steps. luminance reuses a per-thread buffer to read
 * only Y. compositeOver combines the two alphas with media, then weights each channel with
 * compositeChannel.
 */
package unnamed;

import android.graphics.Color;

/**
 * Colour helpers working on packed ARGB ints and sRGB channels from 0 to 255.
 */
public final class ColorUtils {
   /**
    * The ThreadLocal is raw, so get returns Object and getXyzBuffer has to cast it.
    */
   public static final ThreadLocal<double[]> xyzBuffer = new ThreadLocal();

   /**
    * Undoes the sRGB gamma per channel, then applies the sRGB-to-XYZ matrix, scaled to 0..100.
    * White (255, 255, 255) gives Y = 100, since 0.2126 + 0.7152 + 0.0722 = 1.
    */
   public static void RGBToXYZ(int r, int g, int b, double[] outXyz) {
      // The caller supplies the 3-element buffer, so nothing is allocated per call.
      if (outXyz.length != 3) {
         throw new IllegalArgumentException("outXyz must have a length of 3.");
      } else {
         // Small values use the linear part of the curve. Channel 10 gives 0.0392, below 0.04045,
         // so it becomes 0.0392 / 12.92 ≈ 0.00304. Channel 128 gives 0.502, which takes the power
         // branch: ((0.502 + 0.055) / 1.055)^2.4 ≈ 0.216.
         double rn = (double)r / 255.0D;
         if (rn < 0.04045D) {
            rn /= 12.92D;
         } else {
            rn = Math.pow((rn + 0.055D) / 1.055D, 2.4D);
         }

         double gn = (double)g / 255.0D;
         if (gn < 0.04045D) {
            gn /= 12.92D;
         } else {
            gn = Math.pow((gn + 0.055D) / 1.055D, 2.4D);
         }

         double bn = (double)b / 255.0D;
         if (bn < 0.04045D) {
            bn /= 12.92D;
         } else {
            bn = Math.pow((bn + 0.055D) / 1.055D, 2.4D);
         }

         outXyz[0] = (rn * 0.4124D + gn * 0.3576D + bn * 0.1805D) * 100.0D;
         outXyz[1] = (rn * 0.2126D + gn * 0.7152D + bn * 0.0722D) * 100.0D;
         outXyz[2] = (rn * 0.0193D + gn * 0.1192D + bn * 0.9505D) * 100.0D;
      }
   }

   /**
    * Inverse of RGBToXYZ. Colours outside the sRGB gamut produce channels below 0 or above 1, so
    * each channel is clamped to 0..255 after rounding.
    */
   public static int XYZToColor(double x, double y, double z) {
      // This matrix inverts the one in RGBToXYZ. White, at X 95.05, Y 100 and Z 108.9, gives vr =
      // (308.02 − 153.72 − 54.30) / 100 ≈ 1.0.
      double vr = (3.2406D * x + -1.5372D * y + -0.4986D * z) / 100.0D;
      double vg = (-0.9689D * x + 1.8758D * y + 0.0415D * z) / 100.0D;
      double vb = (0.0557D * x + -0.204D * y + 1.057D * z) / 100.0D;
      // 0.0031308 is the linear-side counterpart of 0.04045 (0.04045 / 12.92), and 0.41666… is 1 /
      // 2.4, which undoes the exponent used in RGBToXYZ.
      if (vr > 0.0031308D) {
         vr = 1.055D * Math.pow(vr, 0.4166666666666667D) - 0.055D;
      } else {
         vr *= 12.92D;
      }

      if (vg > 0.0031308D) {
         vg = 1.055D * Math.pow(vg, 0.4166666666666667D) - 0.055D;
      } else {
         vg *= 12.92D;
      }

      if (vb > 0.0031308D) {
         vb = 1.055D * Math.pow(vb, 0.4166666666666667D) - 0.055D;
      } else {
         vb *= 12.92D;
      }

      return Color.rgb(clamp((int)Math.round(vr * 255.0D), 0, 255), clamp((int)Math.round(vg * 255.0D), 0, 255), clamp((int)Math.round(vb * 255.0D), 0, 255));
   }

   /**
    * Returns Y as 0..1. The buffer is per thread, so calls on different threads do not share it.
    */
   public static double luminance(int color) {
      // The call overwrites this thread's shared buffer; only Y is read from it.
      double[] result = getXyzBuffer();
      colorToXyz(color, result);
      return result[1] / 100.0D;
   }

   /**
    * Combines two 0..255 values as 255 - (255-c)(255-a)/255. For example, 128 and 128 give 255 -
    * 127*127/255 = 192.
    */
   public static int media(int alpha, int color) {
      return 255 - (255 - color) * (255 - alpha) / 255;
   }

   public static int compositeOver(int foreground, int background) {
      // Example: both alphas 128 give a = 192. A fully opaque foreground gives a = 255, and each
      // channel reduces to (255·fgC·255) / (255·255) = fgC, so the foreground replaces the
      // background. With foreground alpha 0, a equals the background alpha and each channel stays
      // the background's.
      int bgAlpha = Color.alpha(background);
      int fgAlpha = Color.alpha(foreground);
      int a = media(fgAlpha, bgAlpha);
      int r = compositeChannel(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a);
      int g = compositeChannel(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a);
      int b = compositeChannel(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a);
      return Color.argb(a, r, g, b);
   }

   public static int compositeChannel(int fgC, int fgA, int bgC, int bgA, int a) {
      // A zero combined alpha returns 0 instead of dividing by zero. Integer division truncates
      // the result.
      return a == 0 ? 0 : (255 * fgC * fgA + bgC * bgA * (255 - fgA)) / (a * 255);
   }

   public static void colorToXyz(int color, double[] outXyz) {
      RGBToXYZ(Color.red(color), Color.green(color), Color.blue(color), outXyz);
   }

   public static int clamp(int value, int lower, int upper) {
      // If value is below lower, lower is returned; otherwise the smaller of value and upper. So
      // clamp(300, 0, 255) = 255 and clamp(-4, 0, 255) = 0.
      return value < lower ? lower : Math.min(value, upper);
   }

   /**
    * Creates the 3-element array lazily, once per thread.
    */
   public static double[] getXyzBuffer() {
      double[] result = (double[])xyzBuffer.get();
      if (result == null) {
         result = new double[3];
         xyzBuffer.set(result);
      }

      return result;
   }

   public static int withAlpha(int color, int alpha) {
      if (alpha >= 0 && alpha <= 255) {
         // Keeps the low 24 RGB bits and replaces the top byte, e.g. 0xFF112233 with alpha 0x80
         // gives 0x80112233.
         return 16777215 & color | alpha << 24;
      } else {
         // Values outside the byte range, such as 256 or -1, are rejected here instead of being
         // allowed to spill into the other bits.
         throw new IllegalArgumentException("alpha must be between 0 and 255.");
      }
   }
}
