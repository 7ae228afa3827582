/*
 * Callable subtype that callers can use as a plain supplier of a value of type T.
 */
package unnamed;

import java.util.concurrent.Callable;

public interface ScalarCallable<T> extends Callable<T> {
    /**
     * Narrows Callable.call by dropping the checked Exception, so callers need no try block.
     */
    @Override
    public T call();
}
