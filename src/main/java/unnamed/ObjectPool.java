/*
 * Pool contract: acquire instances, release them back, fill arrays.
 */
package unnamed;

public interface ObjectPool<T> {

    T acquire();

    boolean release(T instance);

    void fillArray(T[] instances, int offset);

}
