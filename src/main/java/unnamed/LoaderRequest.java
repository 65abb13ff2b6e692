/*
 * Immutable query for LoaderFactoryHolder's lookup, built by the nested builder: key names the
 * list, onlyReady keeps ready loaders, currentLoader is excluded, filter adds a test, and
 * removeFromCache takes the chosen loader out of the store.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.function.Predicate;

public class LoaderRequest {
    public final String key;
    public final boolean onlyReady, removeFromCache;
    public final AdLoader currentLoader;
    public final Predicate<AdLoader> filter;

    /**
     * Copies only key, onlyReady, removeFromCache, currentLoader and filter; the builder's
     * callback, compareMode, cacheMode and scanAll stay on the builder.
     */
    LoaderRequest(LoaderRequestBuilder b) {
        key = b.key;
        onlyReady = b.onlyReady;
        removeFromCache = b.removeFromCache;
        currentLoader = b.currentLoader;
        filter = b.filter;
    }

    public static class LoaderRequestBuilder {
        final String key;
        /**
         * All flags start false and references null, so an untouched builder asks for any
         * unexpired loader under the key and leaves it in the store.
         */
        boolean onlyReady, removeFromCache, compareMode;
        AdLoader currentLoader;
        Predicate<AdLoader> filter;
        LoaderAdapter callback;
        public boolean cacheMode;
        public boolean scanAll;

        LoaderRequestBuilder(String key) {
            this.key = key;
        }

        public static LoaderRequestBuilder newBuilder(String key) {
            return new LoaderRequestBuilder(key);
        }

        public LoaderRequestBuilder setOnlyReady(boolean v) { onlyReady = v; return this; }
        public LoaderRequestBuilder setCurrentLoader(AdLoader v) { currentLoader = v; return this; }
        public LoaderRequestBuilder setRemoveFromCache(boolean v) { removeFromCache = v; return this; }
        public LoaderRequestBuilder setFilter(Predicate<AdLoader> v) { filter = v; return this; }
        public LoaderRequestBuilder setCallback(LoaderAdapter v) { callback = v; return this; }
        public LoaderRequestBuilder setCompareMode(boolean v) { compareMode = v; return this; }

        public LoaderRequest build() {
            return new LoaderRequest(this);
        }
    }
}
