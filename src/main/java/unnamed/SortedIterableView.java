/*
 * An Iterable that can also hand out a Comparator for its element type.
 */
package unnamed;

import java.util.Comparator;

public interface SortedIterableView<T> extends Iterable<T> {
    Comparator<? super T> comparator();
}
