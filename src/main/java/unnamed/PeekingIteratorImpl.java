/*
 * Wraps an iterator, holding at most one element read ahead by peek so that next hands it out
 * first.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class PeekingIteratorImpl<T> implements PeekableIterator<T> {
    private final Iterator<? extends T> iterator;
    /**
     * A separate flag is needed because a peeked element may itself be null.
     */
    private boolean hasPeeked;
    private T peeked;

    public PeekingIteratorImpl(Iterator<? extends T> iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return hasPeeked || iterator.hasNext();
    }

    @Override
    public T next() {
        if (!hasPeeked) return iterator.next();
        T result = peeked;
        hasPeeked = false;
        peeked = null;
        return result;
    }

    @Override
    public T peek() {
        if (!hasPeeked) {
            // Peeking past the end throws, where hasNext would return false.
            if (!iterator.hasNext()) throw new NoSuchElementException();
            peeked = iterator.next();
            hasPeeked = true;
        }
        return peeked;
    }
}
