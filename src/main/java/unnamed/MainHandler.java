/*
 * Posts a runnable to the main thread after a delay via CommonUtils.
 */
package unnamed;

public final class MainHandler {
    public static void postDelayed(Runnable runnable, long delayMillis) {
        CommonUtils.postDelayedOnMainThread(runnable, delayMillis);
    }
}
