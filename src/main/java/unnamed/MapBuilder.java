/*
 * Collects entries into a map from MapUtils.newMap; build then returns an unmodifiable view of it,
 * or the shared empty map when nothing was put.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class MapBuilder<K, V> {

    public final Map<K, V> map;

    public MapBuilder(int capacity) {
        map = MapUtils.newMap(capacity);
    }

    public static <K, V> MapBuilder<K, V> create(int capacity) {
        return new MapBuilder<K, V>(capacity);
    }

    public Map<K, V> build() {
        if (map.size() == 0) {
            return Collections.emptyMap();
        }

        return Collections.unmodifiableMap(map);
    }

    public MapBuilder<K, V> put(K key, V value) {
        map.put(key, value);
        return this;
    }
}
