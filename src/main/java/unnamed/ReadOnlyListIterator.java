/*
 * List iterator base that refuses remove, set and add; subclasses supply only the navigation
 * methods.
 */
package unnamed;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator<T> extends ReadOnlyIterator<T> implements ListIterator<T> {
    @Override public final void set(T t) { throw new UnsupportedOperationException(); }
    @Override public final void add(T t) { throw new UnsupportedOperationException(); }
}
