/*
 * Holds a null-tolerant comparison helper. For example, compareValues(null, "a") returns -1 and
 * compareValues("a", null) returns 1.
 */
package unnamed;

public class ComparisonsKt {
   // Orders null before any non-null value; identical references compare equal.
   @SuppressWarnings("unchecked")
   public static final <T extends Comparable<?>> int compareValues(T first, T second) {
      // The unchecked cast lets mismatched types through; compareTo may then throw
      // ClassCastException.
      return first == second ? 0 : (first == null ? -1 : (second == null ? 1 : ((Comparable<Object>) first).compareTo(second)));
   }
}
