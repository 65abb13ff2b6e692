/*
 * Map from each key to a list of values, kept in key insertion order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class MultiValueMap<K, V> {
    private final Map<K, Collection<V>> map = new LinkedHashMap<>();

    public Collection<V> get(K key) {
        // A miss stores a new empty list, so even a read adds the key.
        return map.computeIfAbsent(key, k -> new ArrayList<>());
    }

    public Map<K, Collection<V>> asMap() {
        return map;
    }
}
