/*
 * Counts live in a LinkedHashMap, so elements come back in the order they were first added.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

// A multiset: each distinct element with how many times it was added.
public class CountedSet<E> {
    private final Map<E, Integer> counts = new LinkedHashMap<>();

    public void add(E element, int count) {
        // Zero or negative counts are ignored, so an element appears only once it has a positive
        // total. Adding an element with 2 and then 3 stores 5.
        if (count > 0) counts.merge(element, count, Integer::sum);
    }

    /**
     * Returns a snapshot of new Entry objects, so later adds do not change a set that was already
     * returned.
     */
    public Set<Entry<E>> entrySet() {
        Set<Entry<E>> set = new LinkedHashSet<>();
        for (Map.Entry<E, Integer> e : counts.entrySet()) set.add(new Entry<>(e.getKey(), e.getValue()));
        return set;
    }

    public static class Entry<E> {
        private final E element;
        private final int count;

        public Entry(E element, int count) {
            this.element = element;
            this.count = count;
        }

        public E getElement() { return element; }
        public int getCount() { return count; }
    }
}
