/*
 * Declares a minimal queue: offer, poll that may throw, isEmpty and clear.
 */
package unnamed;

public interface SimpleQueue<T> {

    public boolean offer(T value);

    public T poll() throws Exception;

    public boolean isEmpty();

    public void clear();
}
