/*
 * Runs one ad request over a chain of AdLoaders that starts at firstLoader and is linked through
 * nextLoader. requestFill starts every loader that has not finished, and onLoad later marks the
 * chain done. As loaders report in, onLoaderLoaded keeps the one with the highest eCPM as
 * currentLoader. showAd takes obtainLoader's pick, marks it consumed and records the show, and
 * from then on isShowing reports true.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** Drives one ad request: its chain of loaders, the current loader and the load step (AdLoadTask). */
public class AdController extends AdLoaderChain {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts as the controller itself.
     */
    public AdLoaderChain chain = this;
    public AdLoader currentLoader, delayedLoader, pendingLoader;
    public boolean busy, idle, pendingRequest, skipSelect, fallbackEnabled, preferFallback, needsRetry, tailDone;
    public long loadDelay = 1000L;

    public AdController(AdRequestParams params) {
        super(params);
    }

    public AdLoader getActiveLoader() {
        // This is the head of the chain, not currentLoader, so eCPM plays no part in the choice.
        return firstLoader;
    }

    public AdLoader pollLoader() {
        // Without a current loader a fresh selection is made; otherwise the first element of
        // pickCandidates' result is used.
        return currentLoader == null ? selectLoader(false) : pickCandidates(currentLoader, false)[0];
    }

    /**
     * Returns the loader whose eCPM is highest and strictly above the given one's, or null if
     * there is none. For example, with eCPMs 2, 5 and 3 and the given loader at 2, it returns the
     * one at 5. On a tie, the earlier loader in the chain wins. The argument must not be null.
     */
    public AdLoader findBetterLoader(AdLoader loader) {
        AdLoader best = null;
        for (AdLoader l = firstLoader; l != null; l = l.nextLoader) {
            if (l != loader && l.getEcpm() > loader.getEcpm() && (best == null || l.getEcpm() > best.getEcpm())) best = l;
        }
        return best;
    }

    public AdLoader findFirstReady() {
        // Chain order decides which loader is returned, not eCPM.
        for (AdLoader l = firstLoader; l != null; l = l.nextLoader) {
            if (isLoaderReady(l)) return l;
        }
        return null;
    }

    public void replaceLoader(AdLoader loader, AdLoader old) {
        // The old loader is told of the swap only when it exists and differs from the new one;
        // currentLoader changes either way.
        if (old != null && old != loader) old.replaceWith(loader);
        currentLoader = loader;
    }

    @Override
    public ChainExtraInfo getExtraInfo() {
        // A new object on each call, holding both ends of the chain.
        return new ChainExtraInfo(firstLoader, lastLoader);
    }

    @Override
    public void requestFill() {
        loading = true;
        // Loaders that have finished are skipped, so a second call reaches only those still
        // unfinished.
        for (AdLoader l = firstLoader; l != null; l = l.nextLoader) {
            if (!l.loadFinished) l.load();
        }
    }

    @Override
    public void onLoad() {
        // Clears the loading state that requestFill set.
        loading = false;
        finished = true;
    }

    @Override
    public void onLoaderLoaded(AdLoader loader) {
        // A strictly higher eCPM is needed: if the current loader is at 3, a new loader at 3 does
        // not replace it.
        if (currentLoader == null || loader.getEcpm() > currentLoader.getEcpm()) currentLoader = loader;
    }

    @Override
    public void onLoaderExposed(AdLoader loader) {
        recordShow(loader);
    }

    @Override
    public boolean isShowing() {
        // Depends on the consumed flag, which showAd sets.
        return currentLoader != null && currentLoader.consumed;
    }

    @Override
    public AdLoader obtainLoader(boolean ensureChainFull) {
        AdLoader active = getActiveLoader();
        // When the chain has a head, that head is returned and ensureChainFull has no effect;
        // selectBestLoader runs only for an empty chain.
        return active != null ? active : selectBestLoader(ensureChainFull, false);
    }

    @Override
    public void showAd(Activity activity, int identifier) {
        AdLoader loader = obtainLoader(false);
        // Nothing happens unless the chosen loader loaded successfully.
        if (loader == null || !loader.loadSuccess) return;
        // Set before the exposure, so isShowing already reports true while the show is recorded.
        loader.consumed = true;
        currentLoader = loader;
        onLoaderExposed(loader);
    }
}
