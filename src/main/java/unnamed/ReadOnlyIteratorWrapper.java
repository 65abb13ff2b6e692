/*
 * Passes hasNext and next to a wrapped iterator while blocking removal, so the source cannot be
 * changed through it.
 */
package unnamed;

import java.util.Iterator;

public class ReadOnlyIteratorWrapper<T> extends ReadOnlyIterator<T> {
    private final Iterator<? extends T> iterator;

    public ReadOnlyIteratorWrapper(Iterator<? extends T> iterator) {
        this.iterator = iterator;
    }

    @Override public boolean hasNext() { return iterator.hasNext(); }
    @Override public T next() { return iterator.next(); }
}
