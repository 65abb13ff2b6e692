/*
 * takeLoader builds its request from the key with null and true, then peeks at it.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class ThirdPartyLoaderCache extends LoaderFactoryHolder {
    public AdLoader takeLoader(String key) {
        return peekLoader(readyRequest(key, null, true));
    }
}
