/*
 * Reads and updates coroutine context data for debugging and undispatched resumption.
 * getCoroutineName builds a name from the CoroutineName and CoroutineId elements.
 * updateUndispatchedCompletion runs only when an UndispatchedMarker is present. It uses
 * undispatchedCompletion to find the nearest UndispatchedCoroutine caller frame, and saves the
 * thread context into it.
 */
package unnamed;

public final class CoroutineContextKt {
   /**
    * Returns null unless debug checks are on and the context has a CoroutineId. Otherwise the
    * result is the CoroutineName plus the id, or "coroutine#<id>" when no name is set.
    */
   public static final String getCoroutineName(CoroutineContext context) {
      if (!DebugKt.isEnabled()) {
         return null;
      }
      CoroutineId coroutineId = context.get(CoroutineId.Key);
      if (coroutineId == null) {
         return null;
      }
      CoroutineName coroutineName = context.get(CoroutineName.Key);
      // Example: a CoroutineName of "io" with id 5 gives "io#5". A name element whose value is
      // null still falls back to "coroutine".
      String name = "coroutine";
      if (coroutineName != null) {
         String customName = coroutineName.getName();
         if (customName != null) {
            name = customName;
         }
      }
      return name + "#" + coroutineId.getId();
   }

   // Walks up the caller frames until a UndispatchedCoroutine is found; stops at a DispatchedCoroutine.
   public static final UndispatchedCoroutine<?> undispatchedCompletion(CoroutineStackFrame frame) {
      // The starting frame is checked only for the marker. The search for a UndispatchedCoroutine
      // begins at its caller.
      do {
         if (frame instanceof DispatchedCoroutine) {
            return null;
         }
         // Reaching the end of the caller chain without a match returns null.
         frame = frame.getCallerFrame();
         if (frame == null) {
            return null;
         }
      } while (!(frame instanceof UndispatchedCoroutine));
      return (UndispatchedCoroutine) frame;
   }

   /**
    * Returns null when the continuation is not a stack frame, when the marker is missing, or when
    * the walk finds no undispatched frame; otherwise the frame is returned after receiving the
    * context and value.
    */
   public static final UndispatchedCoroutine<?> updateUndispatchedCompletion(Continuation<?> continuation, CoroutineContext context, Object value) {
      if (!(continuation instanceof CoroutineStackFrame)) {
         return null;
      }
      // Without a UndispatchedMarker in the context the frame walk is skipped entirely.
      if (context.get(UndispatchedMarker.INSTANCE) == null) {
         return null;
      }
      UndispatchedCoroutine element = undispatchedCompletion((CoroutineStackFrame) continuation);
      if (element != null) {
         // The context and value are saved only when a frame was found. Null is returned
         // otherwise.
         element.saveThreadContext(context, value);
      }
      return element;
   }
}
