/*
 * DIRECT_EXECUTOR runs a task inline on the calling thread. MAIN_THREAD_EXECUTOR always queues the
 * task on the main looper, even from the main thread, and makes a new Handler for each task.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class TaskThreads {
    public static final Executor DIRECT_EXECUTOR = Runnable::run;
    public static final Executor MAIN_THREAD_EXECUTOR = r -> new Handler(Looper.getMainLooper()).post(r);
}
