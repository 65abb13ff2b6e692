/*
 * Each lookup builds a request from the shared key through the inherited readyRequest, then hands
 * it to peekLoader or pickLoaders. takeLoader passes true where getBestLoader passes false, and
 * pickLoaders passes the current loader where the other two pass null.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** Loaders shared between the positions of one shared key. */
public class SharedLoaderCache extends LoaderFactoryHolder {
    public AdLoader getBestLoader(String sharedKey, String positionId, Object adStyle, boolean cacheMode) {
        return peekLoader(readyRequest(sharedKey, null, false));
    }

    public AdLoader takeLoader(String sharedKey, String positionId, Object adStyle) {
        return peekLoader(readyRequest(sharedKey, null, true));
    }

    public AdLoader[] pickLoaders(String sharedKey, String requestKey, Object adStyle, AdLoader current, boolean scanAll) {
        return pickLoaders(readyRequest(sharedKey, current, false));
    }
}
