/*
 * Completes with a result or an exception; listeners added before completion wait in a list and
 * are run by complete, while later ones run at once. Either way each call is handed to its own
 * executor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PendingTaskImpl<TResult> extends PendingTask<TResult> {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public void setResult(TResult result) {
        complete(result, null);
    }

    public void setException(Exception e) {
        complete(null, e);
    }

    // No listener is added once complete is set, so the list can be run outside the lock.
    private void complete(TResult result, Exception e) {
        synchronized (this) {
            this.result = result;
            exception = e;
            complete = true;
        }
        for (Runnable r : listeners) r.run();
    }

    private PendingTask<TResult> add(Executor executor, Runnable call) {
        // Wrapping defers the executor hand-off until the task is complete, so success and failure
        // listeners read the final fields.
        Runnable r = () -> executor.execute(call);
        synchronized (this) {
            if (!complete) {
                listeners.add(r);
                return this;
            }
        }
        // Already complete: the call goes straight to its executor.
        r.run();
        return this;
    }

    @Override public synchronized boolean isComplete() { return complete; }
    /**
     * Successful means complete with no exception stored.
     */
    @Override public synchronized boolean isSuccessful() { return complete && exception == null; }
    @Override public boolean isCanceled() { return false; }
    @Override public synchronized TResult getResult() { return result; }
    @Override public synchronized Exception getException() { return exception; }

    @Override
    public PendingTask<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        // Success is decided only by exception being null, so setResult(null) still reaches
        // success listeners with null.
        return add(executor, () -> { if (exception == null) listener.onSuccess(result); });
    }

    @Override
    public PendingTask<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return add(executor, () -> { if (exception != null) listener.onFailure(exception); });
    }

    // Nothing cancels these tasks.
    @Override
    public PendingTask<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        return this;
    }
}
