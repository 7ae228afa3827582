/*
 * Contract for starting an activity for a result. createIntent turns an input into an Intent, and
 * parseResult turns the result code and returned Intent into an output. A subclass can override
 * getSynchronousResult to supply an immediate SynchronousResult instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(Context context, I input);

    public static final class SynchronousResult<T> {
        public final T value;

        public SynchronousResult(T t) {
            this.value = t;
        }

        public final T getValue() {
            return this.value;
        }
    }

    public abstract O parseResult(int resultCode, Intent intent);

    /**
     * The default returns null after the context check, so callers must handle a null result.
     */
    public SynchronousResult<O> getSynchronousResult(Context context, I input) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }
}
