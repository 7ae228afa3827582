/*
 * Static null checks that return their argument so they can be used inline. The requireNonNull
 * variants throw NullPointerException, while requireSet throws IllegalStateException naming the
 * class.
 */
package unnamed;

import java.util.Objects;

public final class Preconditions {
  public static <T> T requireNonNull(T reference) {
    Objects.requireNonNull(reference);
    return reference;
  }

  public static <T> T requireNonNullWithMessage(T reference, String message) {
    Objects.requireNonNull(reference, message);
    return reference;
  }

  public static <T> void requireSet(T inputField, Class<T> inputClass) {
    if (inputField == null) {
      throw new IllegalStateException(inputClass.getCanonicalName() + " must be set");
    }
  }
}
