package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PendingTaskImpl<TResult> extends PendingTask<TResult> {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    public void setResult(TResult result) {
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            this.result = result;
            complete = true;
        }
        flush();
    }

    public void setException(Exception e) {
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            exception = e;
            complete = true;
        }
        flush();
    }

    private void flush() {
        List<Runnable> pending;
        synchronized (this) {
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable r : pending) r.run();
    }

    private PendingTask<TResult> add(Executor executor, Runnable call) {
        Runnable r = () -> executor.execute(call);
        synchronized (this) {
            if (!complete) {
                listeners.add(r);
                return this;
            }
        }
        r.run();
        return this;
    }

    @Override public synchronized boolean isComplete() { return complete; }
    @Override public synchronized boolean isSuccessful() { return complete && !canceled && exception == null; }
    @Override public synchronized boolean isCanceled() { return canceled; }
    @Override public synchronized Exception getException() { return exception; }

    @Override
    public synchronized TResult getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    @Override
    public PendingTask<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return add(executor, () -> { if (isSuccessful()) listener.onSuccess(result); });
    }

    @Override
    public PendingTask<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return add(executor, () -> { if (exception != null) listener.onFailure(exception); });
    }

    @Override
    public PendingTask<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        return add(executor, () -> { if (isCanceled()) listener.onCanceled(); });
    }
}
