/*
 * Maps each int from the delegate through function, so splitting, size and order all come from the
 * delegate. A split shares the same function, extra flags and comparator.
 */
package unnamed;

import java.util.Comparator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;

// The elements function(i) for each index the int spliterator gives.
public class IndexedSpliterator<T> implements Spliterator<T> {
    private final Spliterator.OfInt delegate;
    private final IntFunction<T> function;
    private final int extraCharacteristics;
    private final Comparator<? super T> comparator;

    public IndexedSpliterator(Spliterator.OfInt delegate, IntFunction<T> function, int extraCharacteristics, Comparator<? super T> comparator) {
        this.delegate = delegate;
        this.function = function;
        this.extraCharacteristics = extraCharacteristics;
        this.comparator = comparator;
    }

    @Override
    public boolean tryAdvance(Consumer<? super T> action) {
        // function runs lazily, once per element, at the moment that element is consumed.
        return delegate.tryAdvance((int i) -> action.accept(function.apply(i)));
    }

    @Override
    public Spliterator<T> trySplit() {
        Spliterator.OfInt split = delegate.trySplit();
        return split == null ? null : new IndexedSpliterator<>(split, function, extraCharacteristics, comparator);
    }

    @Override
    public long estimateSize() {
        return delegate.estimateSize();
    }

    @Override
    public int characteristics() {
        // Always claims ORDERED, SIZED, SUBSIZED and IMMUTABLE, whatever the delegate reports,
        // plus the extra flags the caller passed.
        return ORDERED | SIZED | SUBSIZED | IMMUTABLE | extraCharacteristics;
    }

    @Override
    public Comparator<? super T> getComparator() {
        // The comparator is given out only when SORTED was among the extra flags; otherwise the
        // Spliterator contract calls for IllegalStateException.
        if (hasCharacteristics(SORTED)) return comparator;
        throw new IllegalStateException();
    }
}
