/*
 * One main-thread Handler and one cached thread pool are shared by every caller. post always
 * queues the task on the main looper. execute runs it on a pool thread, reusing an idle thread or
 * creating a new one.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void runOnMain(Runnable r) {
        // On the main thread the task runs inline and finishes before this call returns. From any
        // other thread it is only queued.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    public static void execute(Runnable r) {
        EXECUTOR.execute(r);
    }
}
