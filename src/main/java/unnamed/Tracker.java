/*
 * update stamps lastUpdateTime with the current wall-clock time in milliseconds; until then it
 * stays at 0.
 */
package unnamed;

public class Tracker {
    public static long lastUpdateTime;

    public static void update() {
        lastUpdateTime = System.currentTimeMillis();
    }
}
