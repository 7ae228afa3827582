/*
 * Holds one integer resource ID as a named constant.
 */
package unnamed;

public final class IdResources {
  public static final int ID_1 = 2131362717;
}
