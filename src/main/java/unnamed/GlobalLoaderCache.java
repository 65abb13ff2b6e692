/*
 * getBestLoader ignores cacheMode and passes the readyRequest result for the key to peekLoader.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class GlobalLoaderCache extends LoaderFactoryHolder {
    public AdLoader getBestLoader(String key, boolean cacheMode) {
        return peekLoader(readyRequest(key, null, false));
    }
}
