/*
 * prefix holds the inner spliterator currently being drained. tryAdvance empties it, then pulls
 * the next outer element to build the next one. estimatedSize is only an estimate.
 */
package unnamed;

import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Function;

// The elements of each spliterator the function gives for the elements of `from`, in turn.
public class FlatMapSpliterator<F, T> implements Spliterator<T> {
    private Spliterator<T> prefix;
    private final Spliterator<F> from;
    private final int characteristics;
    private long estimatedSize;
    private final Function<? super F, Spliterator<T>> function;

    public FlatMapSpliterator(Spliterator<T> prefix, Spliterator<F> from, int characteristics, long estimatedSize,
            Function<? super F, Spliterator<T>> function) {
        this.prefix = prefix;
        this.from = from;
        this.characteristics = characteristics;
        this.estimatedSize = estimatedSize;
        this.function = function;
    }

    @Override
    public boolean tryAdvance(Consumer<? super T> action) {
        while (true) {
            if (prefix != null && prefix.tryAdvance(action)) {
                // Long.MAX_VALUE marks an unknown size, so it is never counted down.
                if (estimatedSize != Long.MAX_VALUE) estimatedSize--;
                return true;
            }
            prefix = null;
            // If the function returns null for an outer element, prefix stays null and the loop
            // pulls the next outer element.
            if (!from.tryAdvance(f -> prefix = function.apply(f))) return false;
        }
    }

    @Override
    public Spliterator<T> trySplit() {
        Spliterator<F> split = from.trySplit();
        if (split == null) return null;
        // The split half takes the current inner spliterator, so its remaining elements stay ahead
        // of this half's. SIZED is cleared because halving an estimate is not exact. With an
        // estimate of 9, the new half gets 4 and this one keeps 5.
        Spliterator<T> result = new FlatMapSpliterator<>(prefix, split, characteristics & ~SIZED, estimatedSize / 2, function);
        // This spliterator no longer owns the handed-over inner spliterator, so it must not drain
        // it again.
        prefix = null;
        estimatedSize -= estimatedSize / 2;
        return result;
    }

    @Override
    public long estimateSize() {
        // The estimate never drops below what the current inner spliterator reports, and is
        // clamped at zero.
        if (prefix != null) estimatedSize = Math.max(estimatedSize, prefix.estimateSize());
        return Math.max(estimatedSize, 0);
    }

    @Override
    public int characteristics() {
        return characteristics;
    }
}
