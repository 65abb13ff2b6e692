/*
 * Passes view-removal events to an ad loader: when the observed view is removed, the loader's
 * remove handler runs.
 */
package unnamed;

import com.xiang.yun.component.views.ObservableRemoveView;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public final class AdRemoveListener implements ObservableRemoveView.OnRemoveListener {
    public final AdLoader adLoader;

    public AdRemoveListener(AdLoader ad) {
        adLoader = ad;
    }

    @Override
    public final void onRemove() {
        adLoader.removeHandler.handleRemove();
    }
}
