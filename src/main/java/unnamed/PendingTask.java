/*
 * Abstract task result with state queries and listener registration; each listener runs on the
 * executor given with it. Success, failure and cancel each have a single-method listener type, and
 * the adders return the task for chaining.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class PendingTask<TResult> {
    public interface OnSuccessListener<T> { void onSuccess(T result); }
    public interface OnFailureListener { void onFailure(Exception e); }
    public interface OnCanceledListener { void onCanceled(); }

    public abstract boolean isComplete();
    public abstract boolean isSuccessful();
    public abstract boolean isCanceled();
    public abstract TResult getResult();
    public abstract Exception getException();
    public abstract PendingTask<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);
    public abstract PendingTask<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);
    public abstract PendingTask<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener);
}
