/*
 * Spliterator that applies a function to each element of another as it is consumed; splits wrap
 * the same function.
 */
package unnamed;

import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Function;

public class MappedSpliterator<F, T> implements Spliterator<T> {
    private final Spliterator<F> from;
    private final Function<? super F, ? extends T> function;

    public MappedSpliterator(Spliterator<F> from, Function<? super F, ? extends T> function) {
        this.from = from;
        this.function = function;
    }

    @Override
    public boolean tryAdvance(Consumer<? super T> action) {
        return from.tryAdvance(f -> action.accept(function.apply(f)));
    }

    @Override
    public Spliterator<T> trySplit() {
        Spliterator<F> split = from.trySplit();
        return split == null ? null : new MappedSpliterator<>(split, function);
    }

    @Override
    public long estimateSize() {
        return from.estimateSize();
    }

    @Override
    public int characteristics() {
        // Mapping can yield equal values, nulls or a different order, so those flags are dropped;
        // size flags remain since each input gives one output.
        return from.characteristics() & ~(DISTINCT | NONNULL | SORTED);
    }
}
