/*
 * start fixes an end time and posts step on the main looper; each run reports the time left and
 * reposts itself, until the end passes and onFinish gets the tick count.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** A countdown on the main thread: onTick every interval, then onFinish with the number of ticks. */
public abstract class LaunchCountdown {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long totalMillis, intervalMillis;
    private long endTime;
    private int ticks;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish(ticks);
                return;
            }
            ticks++;
            onTick(left);
            // The shorter wait avoids overshoot: 3000 ms total at a 1000 ms interval gives ticks
            // near 3000, 2000 and 1000 ms left, then onFinish(3).
            handler.postDelayed(this, Math.min(intervalMillis, left));
        }
    };

    public LaunchCountdown(long totalMillis, long intervalMillis) {
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish(int total) {
    }

    public synchronized void start() {
        // Clearing a pending step keeps a restart from running two chains at once.
        handler.removeCallbacks(step);
        ticks = 0;
        endTime = SystemClock.elapsedRealtime() + totalMillis;
        handler.post(step);
    }

    public synchronized void cancel() {
        handler.removeCallbacks(step);
    }
}
