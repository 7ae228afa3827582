/*
 * Holds int arrays of attribute ids and index constants into them, all public static final so
 * callers read them directly without an instance.
 */
package unnamed;

public final class StyleableAttrs {
  public static final int[] ATTRS_GROUP_A = { 16843173, 16843551, 16844359, 2130968621, 2130969147 };

  public static final int INDEX_FIRST = 0;

  public static final int INDEX_SECOND = 1;

  public static final int[] ATTRS_GROUP_B = { 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036 };

  public static final int[] ATTRS_GROUP_C = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969028, 2130969037, 2130969038, 2130969039, 2130969690 };

  /**
   * Indexes 0 and 1 fall within every array here. Index 2 is out of range for ATTRS_GROUP_H and
   * ATTRS_GROUP_L, which have two entries each.
   */
  public static final int INDEX_THIRD = 2;

  public static final int[] ATTRS_GROUP_D = { 16842755, 16842960, 16842961 };

  public static final int[] ATTRS_GROUP_H = { 16842755, 16842961 };

  public static final int[] ATTRS_GROUP_K = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

  public static final int[] ATTRS_GROUP_L = { 16843173, 16844052 };

  public static final int INDEX_ALT_FIRST = 0;

  public static final int INDEX_ALT_SECOND = 1;
}
