/*
 * Passes the runnable to ThreadUtils.execute, so it runs on that shared thread pool.
 */
package unnamed;

public final class TaskRunner {
    public static void execute(Runnable r) {
        ThreadUtils.execute(r);
    }
}
