/*
 * Carries a first and a last loader, passed unchanged to LoaderPair's constructor.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class ChainExtraInfo extends LoaderPair {
    public ChainExtraInfo(AdLoader first, AdLoader last) {
        super(first, last);
    }
}
