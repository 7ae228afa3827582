/*
 * Wraps a Deferred so that its get runs at most once, caching the result with double-checked
 * locking on volatile fields.
 */
package unnamed;

public class LazyProvider<T> implements Deferred<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Deferred<T> provider;

    public LazyProvider(Deferred<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // The value is read again under the lock so that a thread that waited does not
                // call the provider a second time.
                result = instance;
                if (result == UNINITIALIZED) {
                    instance = result = provider.get();
                    // Clearing the provider lets it be collected; later calls return the cached
                    // value without using it.
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
