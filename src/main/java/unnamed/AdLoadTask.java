/*
 * Runs one scheduling pass over an AdController's ad-loading state, on whatever thread executes
 * it. If the controller is busy, the pass only hands a stale current loader back to its chain's
 * cache. Otherwise it polls a loader and price-checks it against the chain's first and tail
 * loaders. It then appends it, applies the bid floor, or falls back to re-appending the current
 * loader. It may then collapse the chain onto the first ready loader, start a delayed preload and
 * return, or request a fill, finishing by handing off a FinishRunnable, setting busy and notifying
 * the handler.
 */
package unnamed;

import android.os.SystemClock;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

public final class AdLoadTask implements Runnable {
    /**
     * The controller whose flags and loaders run reads and changes in place; the task keeps no
     * state of its own.
     */
    public final AdController controller;

    public AdLoadTask(AdController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AdController controller = this.controller;

        // A busy pass does no selection. If no loader is active, or the active one is not
        // currentLoader, currentLoader is cached back into its own chain under handlerId and its
        // handler is told loading finished. The pass then ends.
        if (controller.busy) {
            if (controller.currentLoader != null) {
                AdLoader it = controller.getActiveLoader();
                if (it == null || it != controller.currentLoader) {
                    AdLoader current = controller.currentLoader;
                    AdLoaderChain currentChain = current.chain;
                    if (currentChain != null) {
                        currentChain.cacheLoader(controller.handlerId, current);
                        XYAdHandler handler = controller.currentLoader.adHandler;
                        if (handler != null) {
                            handler.onLoadFinished(controller.handlerId);
                        }
                    }
                }
            }
            return;
        }
        // The pass continues only if the controller is idle, has a pending request, or still has a
        // valid chain; all three false ends it here.
        if (!controller.idle && !controller.pendingRequest && !controller.isChainValid()) {
            LogUtil.log("");
            return;
        }

        LogUtil.log("");
        // With skipSelect nothing is polled, so loader stays null and the no-loader branch further
        // down runs.
        AdLoader loader = controller.skipSelect ? null : controller.pollLoader();
        if (loader == null) {
            LogUtil.log("");
        } else {
            LogUtil.log("");
            LogUtil.log("");
        }
        AdLoader candidateLoader;
        boolean priceMatched;
        // Without fallback, the polled loader must pass a show-price check against the chain's
        // first/tail pair. priceMatched and candidateLoader hold the outcome, and a failed check
        // returns below. With fallback enabled both start false and null.
        if (!controller.fallbackEnabled) {
            LogUtil.log("");
            AdLoaderChain chain;
            if (loader != null && (chain = controller.chain) != null) {
                // 首个组合和尾部组合
                LoaderPair pair = chain.getExtraInfo();
                AdLoader firstLoader = pair.first;
                candidateLoader = pair.second;
                double priceToShow = loader.getShowPrice();
                if (firstLoader != null) {
                    double price = firstLoader.getShowPrice();
                    LogUtil.log("");
                    LogUtil.log("");
                    // Example: a polled show price of 5.0 against a first price of 4.0 matches and
                    // takes the first loader as candidate. Against 6.0, a successful first loader
                    // blocks the match; otherwise the tail loader is tried next.
                    if (priceToShow >= price) {
                        LogUtil.log("");
                        candidateLoader = firstLoader;
                        priceMatched = true;
                    } else if (firstLoader.success) {
                        priceMatched = false;
                        candidateLoader = null;
                    } else if (candidateLoader == null) {
                        LogUtil.log("");
                        priceMatched = true;
                    } else {
                        double lastPrice = candidateLoader.getShowPrice();
                        LogUtil.log("");
                        LogUtil.log("");
                        if (priceToShow >= lastPrice) {
                            LogUtil.log("");
                            priceMatched = true;
                        } else {
                            priceMatched = false;
                            candidateLoader = null;
                        }
                    }
                } else if (candidateLoader == null) {
                    priceMatched = false;
                } else {
                    double price = candidateLoader.getShowPrice();
                    LogUtil.log("");
                    LogUtil.log("");
                    if (priceToShow >= price) {
                        LogUtil.log("");
                        priceMatched = true;
                    } else {
                        priceMatched = false;
                        candidateLoader = null;
                    }
                }
            } else {
                // No polled loader or no chain, so the check fails and the pass returns.
                priceMatched = false;
                candidateLoader = null;
            }
            if (!priceMatched) {
                return;
            }
        } else {
            priceMatched = false;
            candidateLoader = null;
        }

        if (loader != null) {
            LogUtil.log("");
            // needCacheLoader starts true only when bidding is off. With bidding on, it becomes
            // true only if there is no floor or the loader's eCPM is at or above it.
            boolean needCacheLoader = !controller.adHandler.isBiddingEnabled();
            boolean biddingEnabled = controller.adHandler.isBiddingEnabled();
            Double bidFloor = controller.adHandler.getBidFloor();

            if (biddingEnabled) {
                // Below the bid floor, each available loader reached through next from the polled
                // loader is replaced with it, if it needs preload or finished successfully. The
                // chain is then cleared and the current loader is detached and re-appended.
                if (bidFloor != null && loader.getEcpm() < bidFloor) {
                    StringBuilder logBuilder = new StringBuilder();
                    CurVideoPlayerController.appendLog(logBuilder, controller.placementId, "");
                    CurVideoPlayerController.appendLog(logBuilder, loader.positionId, "");
                    logBuilder.append(controller.adHandler.getBidFloor()).append(LogUtil.log("")).toString();

                    for (AdLoader cursor = loader; cursor != null; cursor = cursor.next) {
                        if (cursor.isAvailable()) {
                            if (cursor.needsPreload()) {
                                cursor.replaceWith(loader);
                            } else if (cursor.loadFinished && cursor.success) {
                                cursor.replaceWith(loader);
                            }
                        }
                    }
                    controller.clearChain(false);
                    controller.fallbackUsed = true;
                    // Clearing needsRetry keeps the retry block below from starting a preload in
                    // this pass.
                    controller.needsRetry = false;

                    AdLoader curLoader = controller.currentLoader;
                    if (curLoader != null) {
                        AdLoaderChain currentLoaderChain = curLoader.chain;
                        if (currentLoaderChain != null) {
                            controller.logBuffer.append(LogUtil.log(""));
                            currentLoaderChain.logAndDetach(controller.currentLoader, false);
                        }
                        controller.appendLoader(controller.currentLoader);
                    }
                } else {
                    needCacheLoader = true;
                }
            }

            if (needCacheLoader) {
                // Reached when the price check did not match and fallback is not both enabled and
                // preferred.
                if (!priceMatched && (!controller.fallbackEnabled || !controller.preferFallback)) {
                    LogUtil.log("");
                    LogUtil.log("");
                    // The polled loader is appended with the higher-eCPM target of
                    // findBetterLoader's result and currentLoader. A found 3.0 against current 2.0
                    // targets the found loader; 2.0 against 2.0 keeps currentLoader.
                    if (loader.getEcpm() >= controller.currentLoader.getEcpm()) {
                        LogUtil.log("");
                        // 只有价格更高时才替换当前位置
                        AdLoader replaceTarget = controller.findBetterLoader(loader);
                        loader.setReplaceTarget(replaceTarget == null
                                || !(replaceTarget.getEcpm() > controller.currentLoader.getEcpm())
                                ? controller.currentLoader : replaceTarget);
                        // An available loader that still needs preload sets needsRetry, so the
                        // retry block below can start it.
                        if (loader.isAvailable() && loader.needsPreload()) {
                            controller.needsRetry = true;
                        }
                        controller.appendLoader(loader);
                    } else {
                        LogUtil.log("");
                        // Lower eCPM than the current loader means the current loader is kept.
                        // First, the polled loader may still be shown directly if its show price
                        // reaches the bid floor.
                        controller.fallbackUsed = true;

                        if (controller.adHandler.isBiddingEnabled() && controller.adHandler.getBidFloor() != null
                                && loader.getShowPrice() >= controller.adHandler.getBidFloor()) {
                            controller.logBuffer.append(LogUtil.log(""));

                            controller.logAndDetach(loader, false);
                            loader.setReplaceTarget(null);

                            // A preload loader not yet successful sets busy and arms a
                            // DelayedShowRunnable after loadDelay ms before it starts loading. An
                            // already successful non-preload loader is cached and its show
                            // recorded.
                            if (loader.needsPreload()) {
                                if (!loader.success) {
                                    controller.busy = true;
                                    controller.delayedLoader = loader;
                                    controller.mainHandler.postDelayed(new DelayedShowRunnable(controller, loader), controller.loadDelay);
                                    ((PreloadLoader) loader).startLoad();
                                }
                            } else if (loader.success) {
                                LogUtil.log("");
                                controller.cacheLoader(controller.handlerId, loader);
                                controller.recordShow(loader);
                            }
                        }
                        AdLoader it = controller.currentLoader;
                        if (it != null) {
                            AdLoaderChain currentLoaderChain = it.chain;
                            if (currentLoaderChain != null) {
                                controller.logBuffer.append(LogUtil.log(""));
                                currentLoaderChain.logAndDetach(controller.currentLoader, false);
                            }
                        }
                        controller.appendLoader(controller.currentLoader);
                    }
                } else {
                    if (priceMatched) {
                        LogUtil.log("");
                    }
                    if (controller.fallbackEnabled && controller.preferFallback) {
                        LogUtil.log("");
                    }

                    // The check's candidate becomes the target only if it finished loading and no
                    // better loader was found or the candidate's eCPM is higher. Otherwise
                    // findBetterLoader's result, possibly null, is used.
                    AdLoader nextLoader = controller.findBetterLoader(loader);
                    loader.setReplaceTarget(candidateLoader == null || !candidateLoader.loadFinished
                            || nextLoader != null && !(candidateLoader.getEcpm() > nextLoader.getEcpm())
                            ? nextLoader : candidateLoader);
                    if (loader.isAvailable() && loader.needsPreload()) {
                        controller.needsRetry = true;
                    }
                    controller.appendLoader(loader);
                }
            }
        } else {
            LogUtil.log("");
            // No loader was polled. With preferFallback the controller is released and the pass
            // ends; otherwise the current loader is detached and re-appended.
            if (controller.preferFallback) {
                controller.release();
                return;
            }
            LogUtil.log("");
            controller.fallbackUsed = true;

            AdLoader curLoader = controller.currentLoader;
            if (curLoader != null) {
                AdLoaderChain currentLoaderChain = curLoader.chain;
                if (currentLoaderChain != null) {
                    controller.logBuffer.append(LogUtil.log(""));
                    currentLoaderChain.logAndDetach(controller.currentLoader, false);
                }
            }
            controller.appendLoader(controller.currentLoader);
        }

        // Until tailDone, the first ready loader replaces every other available loader that needs
        // preload or finished successfully. The chain is then rebuilt from that loader alone. A
        // null findFirstReady leaves tailDone false for a later pass.
        if (!controller.tailDone) {
            LogUtil.log("");
            if (controller.firstLoader != null) {
                AdLoader first = controller.findFirstReady();
                if (first != null) {
                    for (AdLoader it = controller.firstLoader; it != null; it = it.next) {
                        if (it != first && it.isAvailable()) {
                            if (it.needsPreload()) {
                                it.replaceWith(first);
                            } else if (it.loadFinished && it.success) {
                                it.replaceWith(first);
                            }
                        }
                    }
                    controller.clearChain(false);
                    controller.appendLoader(first);
                    LogUtil.log("");
                    controller.tailDone = true;
                }
            }
        }

        // The first ready loader is reset. If it is an available, unsuccessful PreloadLoader that
        // needs preload, it becomes pendingLoader, busy is set, and a DelayedHeadRunnable is
        // posted after loadDelay ms. It then starts loading and the pass ends before the fill; a
        // null result falls through.
        if (controller.needsRetry) {
            LogUtil.log("");
            AdLoader firstReady = controller.findFirstReady();
            if (firstReady == null) {
                if (!controller.fallbackUsed) {
                    LogUtil.log("");
                }
            } else {
                firstReady.reset();
            }

            if (firstReady instanceof PreloadLoader && firstReady.isAvailable()
                    && firstReady.needsPreload() && !firstReady.success) {
                LogUtil.log("");
                controller.pendingLoader = firstReady;
                controller.busy = true;
                controller.mainHandler.postDelayed(new DelayedHeadRunnable(controller), controller.loadDelay);
                ((PreloadLoader) controller.pendingLoader).startLoad();
                // uptimeMillis is a monotonic clock, so the load timer's start is unaffected by
                // wall-clock changes.
                controller.pendingLoader.loadTimer.setStartTime(SystemClock.uptimeMillis());
                return;
            }
        }

        // Before the fill, an active loader that is available or expired is swapped with
        // currentLoader, and it is reset in either case.
        AdLoader curLoader = controller.getActiveLoader();
        if (curLoader != null) {
            if (curLoader.isAvailable() || curLoader.isExpired()) {
                controller.replaceLoader(curLoader, controller.currentLoader);
            }
            curLoader.reset();
        }

        // 发起填充
        controller.requestFill();

        if (curLoader != null) {
            LogUtil.log("");
            LogUtil.log("");
            LogUtil.log("");
            LogUtil.log("");
        }

        LogUtil.log("");
        LogUtil.log("");
        // tryFallback gets the loader captured before requestFill, not the one active after it.
        controller.tryFallback(curLoader);

        AdLoader loaderToRequest = controller.getActiveLoader();
        if (loaderToRequest != null) {
            LogUtil.log("");
            LogUtil.log("");
            LogUtil.log("");
            LogUtil.log("");
        }

        LogUtil.log("");
        // FinishRunnable goes to ThreadUtils, then busy is set so later passes take the early busy
        // branch, and the handler is notified with handlerId.
        ThreadUtils.execute(new FinishRunnable(controller));
        controller.busy = true;
        XYAdHandler it = controller.adHandler;
        if (it != null) {
            it.onLoadFinished(controller.handlerId);
        }
    }
}
