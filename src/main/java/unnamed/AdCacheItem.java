/*
 * Pairs a loaded AdLoader with the moment it was stored; expired starts false.
 */
package unnamed;

import android.os.SystemClock;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** A loaded ad kept in the cache since cacheTime (elapsed realtime). */
public class AdCacheItem {
    public final AdLoader loader;
    public final long cacheTime;
    public boolean expired;

    public AdCacheItem(AdLoader loader) {
        this.loader = loader;
        // Elapsed realtime keeps counting through deep sleep and ignores wall-clock changes, so
        // ages measured from it stay consistent.
        this.cacheTime = SystemClock.elapsedRealtime();
    }
}
