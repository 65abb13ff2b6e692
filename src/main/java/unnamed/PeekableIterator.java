/*
 * Iterator that can also return its next element without consuming it.
 */
package unnamed;

import java.util.Iterator;

public interface PeekableIterator<T> extends Iterator<T> {
    T peek();
}
