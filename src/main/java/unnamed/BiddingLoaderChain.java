/*
 * Runs all loaders in the chain's linked list at the same time instead of one after another.
 * requestFill starts every loader whose loadFinished flag is still false. The chain counts as
 * finished only when every loader reports loadFinished. showAd then picks the loaded, unconsumed
 * loader that LoaderComparator ranks first, marks it consumed so it is never shown twice, and
 * records its show.
 */
package unnamed;

import android.app.Activity;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** A chain whose loaders all bid at once; the best loaded price is shown. */
public class BiddingLoaderChain extends AdLoaderChain {
    public PriceUtil.PriceInfo bestPriceInfo;

    public BiddingLoaderChain(AdRequestParams params) {
        super(params);
    }

    @Override
    public void requestFill() {
        loading = true;
        for (AdLoader l = firstLoader; l != null; l = l.nextLoader) {
            if (!l.loadFinished) l.load();
        }
    }

    @Override
    public void onLoad() {
        loading = false;
        finished = true;
    }

    @Override
    public void onLoaderLoaded(AdLoader loader) {
        for (AdLoader l = firstLoader; l != null; l = l.nextLoader) {
            // Any loader still running keeps the chain loading, so only the last loader to finish
            // triggers onLoad.
            if (!l.loadFinished) return;
        }
        onLoad();
    }

    @Override
    public void onLoaderExposed(AdLoader loader) {
        recordShow(loader);
    }

    @Override
    public boolean isShowing() {
        for (AdLoader l = firstLoader; l != null; l = l.nextLoader) {
            if (l.consumed) return true;
        }
        return false;
    }

    @Override
    public AdLoader obtainLoader(boolean ensureChainFull) {
        AdLoader best = null;
        for (AdLoader l = firstLoader; l != null; l = l.nextLoader) {
            // A loader replaces best only when LoaderComparator puts it strictly before the
            // current best, so on a tie the loader earlier in the list stays.
            if (l.loadSuccess && !l.consumed && new LoaderComparator().compare(l, best) < 0) best = l;
        }
        return best;
    }

    @Override
    public void showAd(Activity activity, int identifier) {
        AdLoader loader = obtainLoader(false);
        if (loader == null) return;
        loader.consumed = true;
        onLoaderExposed(loader);
    }
}
