/*
 * Holds four consecutive integer drawable resource IDs as named constants.
 */
package unnamed;

public final class DrawableIds {
  public static final int ICON_1 = 2130837533;

  public static final int ICON_2 = 2130837534;

  public static final int ICON_3 = 2130837535;

  public static final int ICON_4 = 2130837536;
}
