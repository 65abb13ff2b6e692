/*
 * AdLoader subclass whose startLoad simply calls load.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class PreloadLoader extends AdLoader {
    public void startLoad() {
        load();
    }
}
