/*
 * Keeps a fixed set of started HandlerThreads, each counting the tasks queued or running on it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public class LooperPool {
    public LooperThread[] threads = new LooperThread[0];

    public void init() {
        // One thread per processor but at least two: 8 processors give 8, one gives 2.
        threads = new LooperThread[Math.max(2, Runtime.getRuntime().availableProcessors())];
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new LooperThread("looper-pool-" + i);
            threads[i].start();
        }
    }

    public static class LooperThread extends HandlerThread {
        public volatile int pendingCount;
        private Handler handler;

        public LooperThread(String name) {
            super(name);
        }

        public synchronized boolean post(final Runnable action) {
            // Made on first post; getLooper waits for the started thread's looper, and the lock
            // ensures a single handler.
            if (handler == null) handler = new Handler(getLooper());
            pendingCount++;
            return handler.post(() -> {
                try {
                    action.run();
                } finally {
                    synchronized (LooperThread.this) {
                        pendingCount--;
                    }
                }
            });
        }
    }
}
