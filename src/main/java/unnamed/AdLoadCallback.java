/*
 * A callback that receives an ad type, a price and a remaining time in milliseconds.
 */
package unnamed;

public interface AdLoadCallback {
    void onLoaded(int adType, double price, long remainingMillis);
}
