/*
 * Keeps a shared set of AdLoader instances that isGuarded can test for membership.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ReturnGuard {
    /**
     * The weak keys let a loader that is referenced only from here be garbage-collected, and it
     * then drops out of the set. Each call is synchronized, but iterating the set needs a
     * synchronized block on it.
     */
    public static final Set<AdLoader> guarded = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static boolean isGuarded(AdLoader loader) {
        // This is false for a loader that was never added and for one that has already been
        // collected.
        return guarded.contains(loader);
    }
}
