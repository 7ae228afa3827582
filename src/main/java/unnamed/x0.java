package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class x0<I, O> {
    public abstract Intent a(Context context, I input);

    public static final class a<T> {
        public final T a;

        public a(T t) {
            this.a = t;
        }

        public final T a() {
            return this.a;
        }
    }

    public abstract O c(int resultCode, Intent intent);

    /**
     * The default returns null after the context check, so callers must handle a null result.
     */
    public a<O> b(Context context, I input) {
        i90.f(context, "context");
        return null;
    }
}
