/*
 * Records one throwable as suppressed by another, after checking that neither argument is null.
 */
package unnamed;

public class ExceptionsKt {
   public static final void addSuppressedException(Throwable throwable, Throwable exception) {
      Intrinsics.checkNotNullParameter(throwable, "<this>");
      Intrinsics.checkNotNullParameter(exception, "exception");
      // A throwable cannot suppress itself, so identical arguments are skipped.
      if (throwable != exception) {
         SuppressionStrategy.INSTANCE.addSuppressed(throwable, exception);
      }

   }
}
