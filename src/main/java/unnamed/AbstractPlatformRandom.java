/*
 * Implements BaseRandom's nextInt2 by delegating to a java.util.Random that each subclass supplies
 * through random().
 */
package unnamed;

import java.util.Random;

public abstract class AbstractPlatformRandom extends BaseRandom {
  @Override
  public int nextInt2() {
    // Any int, negatives included, as Random.nextInt() returns.
    return random().nextInt();
  }

  /**
   * Subclasses choose the Random instance used.
   */
  public abstract Random random();
}
