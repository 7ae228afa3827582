/*
 * Holds a public, mutable HashMap from String keys to Integer counts.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CounterStore {
    public Map<String, Integer> counts = new HashMap<>();
}
