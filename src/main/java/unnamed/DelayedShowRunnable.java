/*
 * The busy flag and delayedLoader are cleared in every case. Only a loader whose success flag is
 * set is cached under the controller's handlerId and then has its show recorded.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** Ends the wait for a preloading loader: when it loaded, it is cached and its show recorded. */
public final class DelayedShowRunnable implements Runnable {
    private final AdController controller;
    private final AdLoader loader;

    public DelayedShowRunnable(AdController controller, AdLoader loader) {
        this.controller = controller;
        this.loader = loader;
    }

    @Override
    public void run() {
        controller.busy = false;
        controller.delayedLoader = null;
        if (loader.success) {
            controller.cacheLoader(controller.handlerId, loader);
            controller.recordShow(loader);
        }
    }
}
