/*
 * Integer helpers that find the last value a stepped range actually reaches.
 */
package unnamed;

public final class ProgressionUtilKt {
   /**
    * Last value reached stepping from start toward end. For example, start 1, end 9, step 3 gives
    * 7 (1, 4, 7). An empty range returns end.
    */
   public static final int getProgressionLastElement(int start, int end, int step) {
      if (step > 0) {
         return start < end ? end - differenceModulo(end, start, step) : end;
      } else if (step < 0) {
         // For example, start 9, end 1 and step -3 give 1 + differenceModulo(9, 1, 3) = 1 + 2 = 3,
         // matching 9, 6, 3.
         return start > end ? end + differenceModulo(start, end, -step) : end;
      } else {
         throw new IllegalArgumentException("Step is zero.");
      }
   }

   public static final int differenceModulo(int a, int b, int c) {
      // Computes the non-negative (a - b) mod c; for example a 9, b 1 and c 3 give mod(0 - 1, 3) =
      // 2. Reducing each side first keeps the subtraction from overflowing.
      return mod(mod(a, c) - mod(b, c), c);
   }

   // Modulo that always yields a non-negative result for a positive divisor
   public static final int mod(int a, int b) {
      // Java's % keeps the sign of the dividend, so -1 % 3 is -1, and adding b turns it into 2.
      int mod = a % b;
      return mod >= 0 ? mod : mod + b;
   }
}
