/*
 * Caches ad loaders in per-key lists and hands back the best usable ones: put adds a loader under
 * a key once, and pickLoaders filters that list by the request, ranks it with LoaderComparator and
 * returns the top two, taking the best out when asked. Four static caches are reached through the
 * getters and Companion.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LoaderFactoryHolder {
    private static final GlobalLoaderCache GLOBAL = new GlobalLoaderCache();
    private static final PositionLoaderCache POSITION = new PositionLoaderCache();
    private static final SharedLoaderCache SHARED = new SharedLoaderCache();
    private static final ThirdPartyLoaderCache THIRD_PARTY = new ThirdPartyLoaderCache();

    /**
     * Guarded by the instance lock: put and pickLoaders are synchronized, and candidates runs only
     * inside pickLoaders.
     */
    private final Map<String, List<AdLoader>> store = new HashMap<>();

    public static GlobalLoaderCache getGlobalCache() {
        return GLOBAL;
    }

    public static PositionLoaderCache getPositionCache() {
        return POSITION;
    }

    public static final class Companion {
        public static SharedLoaderCache getSharedCache() {
            return SHARED;
        }

        public static ThirdPartyLoaderCache getThirdPartyCache() {
            return THIRD_PARTY;
        }
    }

    public synchronized void put(String key, AdLoader loader) {
        List<AdLoader> list = store.get(key);
        if (list == null) store.put(key, list = new ArrayList<>());
        // contains uses equals, so the same loader added twice is kept once.
        if (!list.contains(loader)) list.add(loader);
    }

    /** The usable loaders under a key, best first. */
    private List<AdLoader> candidates(LoaderRequest r) {
        List<AdLoader> out = new ArrayList<>();
        List<AdLoader> list = store.get(r.key);
        if (list != null) {
            for (AdLoader l : list) {
                if (l != r.currentLoader && !l.isExpired() && (!r.onlyReady || l.ready) && (r.filter == null || r.filter.test(l))) out.add(l);
            }
        }
        Collections.sort(out, new LoaderComparator());
        return out;
    }

    public AdLoader peekLoader(LoaderRequest request) {
        // Goes through pickLoaders, so a request with removeFromCache still takes the loader out
        // of the store.
        return pickLoaders(request)[0];
    }

    public synchronized AdLoader[] pickLoaders(LoaderRequest r) {
        List<AdLoader> found = candidates(r);
        // With A at ecpm 8 and B at ecpm 5 the result is {A, B}; with only B left it is {B, null}.
        AdLoader[] result = {found.isEmpty() ? null : found.get(0), found.size() < 2 ? null : found.get(1)};
        if (r.removeFromCache && result[0] != null) store.get(r.key).remove(result[0]);
        return result;
    }

    protected static LoaderRequest readyRequest(String key, AdLoader current, boolean remove) {
        return LoaderRequest.LoaderRequestBuilder.newBuilder(key).setOnlyReady(true).setCurrentLoader(current).setRemoveFromCache(remove).build();
    }
}
