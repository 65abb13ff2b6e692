/*
 * index counts from offset, so next reads array[offset + index]. For example, with array {a, b, c,
 * d}, offset 1, length 2 and index 0, next returns b and then c, after which hasNext is false.
 * previous then returns c again.
 */
package unnamed;

import java.util.NoSuchElementException;

// A read-only list iterator over array[offset, offset + length), starting at index.
public class ArrayIterator<T> extends ReadOnlyListIterator<T> {
    /**
     * A shared empty iterator: with length 0 and index 0, neither direction has an element.
     */
    public static final ArrayIterator<Object> EMPTY = new ArrayIterator<>(new Object[0], 0, 0, 0);
    private final T[] array;
    private final int offset;
    private final int length;
    private int index;

    /**
     * index is not checked against 0..length, so an index at or past length makes hasNext false
     * from the start.
     */
    public ArrayIterator(T[] array, int offset, int length, int index) {
        this.array = array;
        this.offset = offset;
        this.length = length;
        this.index = index;
    }

    @Override public boolean hasNext() { return index < length; }
    @Override public boolean hasPrevious() { return index > 0; }
    @Override public int nextIndex() { return index; }
    @Override public int previousIndex() { return index - 1; }

    @Override
    public T next() {
        if (!hasNext()) throw new NoSuchElementException();
        // Reads first and then advances, so nextIndex afterwards is one higher.
        return array[offset + index++];
    }

    @Override
    public T previous() {
        if (!hasPrevious()) throw new NoSuchElementException();
        // Steps back first, so previous returns the element that next just returned.
        return array[offset + --index];
    }
}
