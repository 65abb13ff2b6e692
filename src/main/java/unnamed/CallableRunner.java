/*
 * Runs a Callable on whichever thread executes it and settles the pending task with the outcome. A
 * returned value becomes the task's result; a thrown Exception becomes the task's exception.
 */
package unnamed;

import java.util.concurrent.Callable;

public class CallableRunner<TResult> implements Runnable {
    private final PendingTaskImpl<TResult> task;
    private final Callable<TResult> callable;

    public CallableRunner(PendingTaskImpl<TResult> task, Callable<TResult> callable) {
        this.task = task;
        this.callable = callable;
    }

    @Override
    public void run() {
        try {
            task.setResult(callable.call());
        } catch (Exception e) {
            task.setException(e);
        }
    }
}
