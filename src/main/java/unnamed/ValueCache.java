/*
 * Map type with one extra keyed lookup, fetch, that returns a value.
 */
package unnamed;

import java.util.Map;

public interface ValueCache<K, V> extends Map<K,V> {

    V fetch(K k);

}
