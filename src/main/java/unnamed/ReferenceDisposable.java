/*
 * A Disposable that holds a non-null value and passes it to onDisposed once, on the first dispose;
 * disposal is marked by the reference becoming null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable
{
    public ReferenceDisposable(final T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }
    
    @Override
    public final void dispose() {
        if (this.get() != null) {
            // getAndSet makes the swap atomic, so when dispose calls race only one sees the old
            // value and runs onDisposed.
            final T andSet = this.getAndSet(null);
            if (andSet != null) {
                this.onDisposed(andSet);
            }
        }
    }
    
    public abstract void onDisposed(final T value);
    
    @Override
    public final boolean isDisposed() {
        return this.get() == null;
    }
}
