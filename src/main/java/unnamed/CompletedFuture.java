/*
 * A future that is already complete when it is created. It can never be cancelled and reports done
 * at once. The timed get ignores its timeout and returns what the untimed get returns. Success
 * holds a fixed value, and NULL_RESULT is one shared instance whose value is null.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class CompletedFuture<V> implements ResultFuture<V> {
    @Override public boolean cancel(boolean mayInterrupt) { return false; }
    @Override public boolean isCancelled() { return false; }
    @Override public boolean isDone() { return true; }
    @Override public V get(long timeout, TimeUnit unit) throws InterruptedException, java.util.concurrent.ExecutionException { return get(); }

    public static class Success<V> extends CompletedFuture<V> {
        public static final Success<Object> NULL_RESULT = new Success<>(null);
        private final V value;

        public Success(V value) {
            this.value = value;
        }

        @Override
        public V get() {
            return value;
        }
    }
}
