/*
 * Immutable holder of two ad loaders, fixed at construction as first and second.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class LoaderPair {
    public final AdLoader first;
    public final AdLoader second;

    public LoaderPair(AdLoader first, AdLoader second) {
        this.first = first;
        this.second = second;
    }
}
