/*
 * Keeps the ad loaders of one slot in a doubly linked list and compares them with loaders held in
 * several caches. The list is reached through firstLoader and lastLoader, and each loader holds
 * its own prevLoader and nextLoader links. addLoader appends a loader, appendLoader moves one to
 * the head, setHead replaces the list with a single loader, and detachLoader unlinks one.
 * selectBestLoader, pickCandidates and tryFallback weigh chain loaders against loaders in the
 * global, shared, position and third-party caches. distributePrices turns per-source prices into
 * price info and stores it on this chain and every parent chain. Subclasses supply the requesting,
 * loading and showing steps.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdLoaderChain {
    public final String adSourceId;
    /**
     * Text trail of the list operations and chain decisions, appended to by most methods below and
     * never cleared here; isChainValid sends its contents in a report when it finds a loop in the
     * list.
     */
    public StringBuffer logBuffer;
    public final XYAdHandler adHandler;
    public final String handlerId;
    public final String requestKey;
    public final int loadTimeout;
    public final int tier;
    public final Context context;
    public final int positionIndex;
    public final StatsCollector statsCollector;
    /**
     * Link to an enclosing chain: release walks up through it, distributePrices copies the price
     * map up through it, and requestIfEmpty only acts when this field is null.
     */
    public AdLoaderChain parentChain;
    public String baseUrl;
    public boolean destroyed;
    public List<AdLoader> loaders;
    public long createdTime;
    public AdRequestParams.ConfigListener configListener;
    public boolean cacheEnabled;
    public boolean finished;
    public boolean released;
    public String placementId;
    public boolean enabled;
    public boolean loading;
    /**
     * Price info per source type, written by distributePrices; it is null when the last price
     * response it was given was empty.
     */
    public Map<String, PriceUtil.PriceInfo> priceMap;

    /**
     * Set by tryFallback only when a cached loader was installed while the chain had no current
     * loader to compare against.
     */
    public boolean fallbackUsed;

    /**
     * Head of the loader list; null means the chain is empty, which is all isEmpty checks.
     */
    public AdLoader firstLoader;

    /**
     * Tail of the list, used by addLoader to append without walking from the head.
     */
    public AdLoader lastLoader;

    public String slotKey;

    @Nullable
    public ExtraConfig extraConfig;

    @Nullable
    public final String sceneId;

    /**
     * Copies every setting from the request params, so they must be filled in before the chain is
     * built. The ad handler must be non-null, because its handler id and base URL are read here.
     */
    public AdLoaderChain(AdRequestParams params) {
        this.adHandler = params.getAdHandler();
        this.slotKey = params.getSlotKey();
        this.positionIndex = params.getPositionIndex();
        this.requestKey = params.getRequestKey();

        this.adSourceId = params.getAdSourceId();
        this.handlerId = adHandler.getHandlerId();
        this.extraConfig = params.getExtraConfig();
        this.statsCollector = params.getStatsCollector();
        this.context = params.getContext();
        this.loadTimeout = params.getLoadTimeout();
        this.configListener = params.getConfigListener();
        this.cacheEnabled = false;
        this.baseUrl = adHandler.getBaseUrl() + StringCodec.decode("");
        this.loaders = new ArrayList<>();
        // Snapshot of the registry switch taken at construction; later changes in the registry do
        // not reach an existing chain.
        this.enabled = LoaderRegistry.getInstance().isEnabled();
        this.logBuffer = new StringBuffer();

        this.sceneId = params.getSceneId();
        this.tier = params.getTier();
        this.destroyed = false;
    }

    /**
     * The show count is kept per slotKey on the handler's record, so every chain that shares the
     * same handler and slot adds to the same counter.
     */
    public void recordShow(AdLoader loader) {
        HandlerRecord handlerRecord = adHandler.getRecord(slotKey);
        handlerRecord.showCount = handlerRecord.getShowCount() + 1;
    }

    /**
     * Logs the loader's source id and priority, then unlinks it. clearCallback is passed on to
     * detachLoader, which clears the loader's listeners when it is true.
     */
    public void logAndDetach(AdLoader loader, boolean clearCallback) {
        logBuffer.append(StringCodec.decode("")).append(loader.sourceId).append(StringCodec.decode("")).append(loader.priority).append(StringCodec.decode(""));
        detachLoader(loader, clearCallback);
    }

    public abstract void requestFill();

    public abstract void onLoad();

    public abstract void onLoaderLoaded(AdLoader loader);

    public abstract void onLoaderExposed(AdLoader loader);

    public abstract boolean isShowing();

    public abstract AdLoader obtainLoader(boolean ensureChainFull);

    /**
     * 展示广告
     */
    public abstract void showAd(Activity activity, int identifier);

    /**
     * Marks this chain and, through the recursive call, every ancestor chain as released, dropping
     * each one's extra config.
     */
    public void release() {
        this.released = true;
        this.extraConfig = null;
        AdLoaderChain adLoaderChain = this.parentChain;
        if (adLoaderChain != null) {
            adLoaderChain.release();
        }
    }


    /**
     * Peeks one candidate from each cache and returns the first after sorting with
     * LoaderComparator. The global cache is consulted only when ensureChainFull is set, and the
     * third-party cache only when the ad switch is on for the handler's positionCode. The shared
     * and position caches are always consulted. For example, with ensureChainFull false and the
     * switch off, only two candidates are compared.
     */
    public AdLoader selectBestLoader(boolean ensureChainFull, boolean cacheMode) {
        XYAdHandler xyAdHandler = this.adHandler;
        String positionCacheKey = xyAdHandler.getPositionCacheKey();
        String globalCacheKey = xyAdHandler.getGlobalCacheKey();
        String sharedCacheKey = xyAdHandler.getSharedCacheKey();
        String thirdPartyCacheKey = xyAdHandler.getThirdPartyCacheKey();
        ArrayList<AdLoader> candidates = new ArrayList<>();

        if (ensureChainFull) {
            candidates.add(LoaderFactoryHolder.getGlobalCache().getBestLoader(globalCacheKey, cacheMode));
        }

        candidates.add(LoaderFactoryHolder.Companion.getSharedCache().getBestLoader(sharedCacheKey, xyAdHandler.getPositionId(), xyAdHandler.getAdStyle(), cacheMode));

        LoaderFactoryHolder positionCache = LoaderFactoryHolder.getPositionCache();
        LoaderRequest.LoaderRequestBuilder positionBuilder = LoaderRequest.LoaderRequestBuilder.newBuilder(positionCacheKey);
        // Only ready loaders are considered, no current loader is given to compare against, and
        // nothing is removed from the cache, so this is a look rather than a take.
        positionBuilder.setOnlyReady(true);
        positionBuilder.setCurrentLoader(null);
        positionBuilder.setRemoveFromCache(false);
        positionBuilder.cacheMode = cacheMode;

        candidates.add(positionCache.peekLoader(positionBuilder.build()));

        PositionConfigBean positionConfig = ConfigManager.getPositionConfig(xyAdHandler.positionCode);

        if (AdSwitchChecker.getInstance().isEnabled(xyAdHandler.positionCode, positionConfig)) {
            LoaderFactoryHolder thirdPartyCache = LoaderFactoryHolder.Companion.getThirdPartyCache();
            LoaderRequest.LoaderRequestBuilder thirdPartyBuilder = LoaderRequest.LoaderRequestBuilder.newBuilder(StringCodec.decode("") + thirdPartyCacheKey);
            thirdPartyBuilder.setOnlyReady(true);
            thirdPartyBuilder.setCurrentLoader(null);
            thirdPartyBuilder.setRemoveFromCache(false);
            thirdPartyBuilder.cacheMode = cacheMode;

            candidates.add(thirdPartyCache.peekLoader(thirdPartyBuilder.build()));
        }

        // The whole ranking rule lives in LoaderComparator; this method only takes whichever entry
        // that ordering puts first.
        Collections.sort(candidates, new LoaderComparator());
        return candidates.get(0);
    }

    /**
     * Stores the loader on the handler under the given key; tryFallback uses this to hand a
     * replaced loader back under handlerId.
     */
    public void cacheLoader(String key, AdLoader loader) {
        this.adHandler.putCachedLoader(key, loader);
    }

    /**
     * Appends at the tail. The loader is not unlinked from any previous place first, so it should
     * not already be linked in a list. appendLoader and setHead do detach the loader before
     * linking it.
     */
    public void addLoader(AdLoader loader) {
        logBuffer.append(StringCodec.decode("")).append(loader.sourceId).append(StringCodec.decode("")).append(loader.priority).append(StringCodec.decode(""));
        if (this.firstLoader == null) {
            this.firstLoader = loader;
        } else {
            this.lastLoader.nextLoader = loader;
            loader.prevLoader = this.lastLoader;
        }
        this.lastLoader = loader;
        loader.setChain(this);
        // The index is counted from the head at insertion time, so the third loader added gets 2.
        // Other loaders' chainIndex values are not recomputed here when the list changes.
        loader.chainIndex = indexOf(loader);
    }

    /**
     * Moves the loader to the head of the list. If it is already the head, only the log entry is
     * written and the list is left unchanged.
     */
    public void appendLoader(AdLoader loader) {
        StringBuffer stringBuffer = this.logBuffer;
        stringBuffer.append(StringCodec.decode(""));
        stringBuffer.append(loader.sourceId);
        stringBuffer.append(StringCodec.decode(""));
        stringBuffer.append(loader.priority);
        stringBuffer.append(StringCodec.decode(""));

        if (loader == this.firstLoader) {
            return;
        }

        logBuffer.append(StringCodec.decode(""));
        // Unlinking first rejoins the loader's old neighbours before its own pointers are
        // overwritten. Passing false keeps its listeners attached.
        logAndDetach(loader, false);

        AdLoader firstLoader = this.firstLoader;
        if (firstLoader != null) {
            firstLoader.prevLoader = loader;
            loader.nextLoader = firstLoader;

            // If the old head has no successor, it was the only other node and now becomes the
            // tail. For example, with chain [A], moving B gives B then A, with lastLoader set to
            // A. Longer chains keep their existing tail.
            if (firstLoader.nextLoader == null) {
                this.lastLoader = firstLoader;
            }
        } else {
            // In an empty chain the loader becomes the only node, both head and tail.
            loader.prevLoader = null;
            loader.nextLoader = null;
            this.lastLoader = loader;
        }

        this.firstLoader = loader;
        loader.setChain(this);

        loader.chainIndex = indexOf(loader);
    }

    public boolean isEmpty() {
        if (this.firstLoader == null) {
            return true;
        }
        return false;
    }


    /**
     * Drops the head reference; with autoDestroy, destroy is called on the head loader only.
     * lastLoader and the links between loaders are not touched here.
     */
    public void clearChain(boolean autoDestroy) {
        AdLoader firstLoader = this.firstLoader;
        if (firstLoader == null) {
            return;
        }

        if (autoDestroy) {
            firstLoader.destroy();
        }

        this.firstLoader = null;
    }

    /**
     * Returns the zero-based position found by walking from the head, and -1 for an empty chain.
     * If the loader is not in the chain, the walk runs to the end and returns the chain length,
     * for example 3 for a three-loader chain.
     */
    public int indexOf(AdLoader loader) {
        AdLoader firstLoader = this.firstLoader;
        if (firstLoader == null) {
            return -1;
        }

        int i = 0;
        while (firstLoader != null && firstLoader != loader) {
            firstLoader = firstLoader.nextLoader;
            i++;
        }
        return i;
    }

    /**
     * Only a root chain with no parent asks for a fill, and only when isChainValid passes. An
     * empty chain passes that check, so an empty root chain always requests.
     */
    public void requestIfEmpty() {
        if (this.parentChain == null && isChainValid()) {
            StringCodec.decode("");
            requestFill();
        }
    }

    /**
     * Walks from the head and returns false at the first loader that is not ready. A set of
     * visited loaders detects a loop in the links. When a loop is found, the chain is logged, the
     * loop is cut, a report is sent, and the method returns true.
     */
    public boolean isChainValid() {
        AdLoader currentLoader = this.firstLoader;
        HashSet<AdLoader> visitedLoaders = new HashSet<>();

        while (currentLoader != null) {

            if (!isLoaderReady(currentLoader)) {
                return false;
            }

            if (visitedLoaders.contains(currentLoader)) {
                this.logBuffer.append(StringCodec.decode(""));
                AdLoader cursor = this.firstLoader;
                // The printing walk stops right after writing the repeated loader, which ends the
                // walk even though the links form a loop.
                while (cursor != null) {
                    this.logBuffer.append(cursor.sourceId);
                    this.logBuffer.append(StringCodec.decode(""));
                    if (cursor == currentLoader) {
                        cursor = null;
                    } else {
                        cursor = cursor.nextLoader;
                    }
                }

                this.logBuffer.append(StringCodec.decode(""));
                // Breaks the loop at the repeated loader's predecessor. For links A→B→C→A with
                // consistent back links, A.prevLoader is C, so C.nextLoader becomes null and the
                // list ends at C.
                AdLoader prevLoader = currentLoader.prevLoader;
                if (prevLoader != null) {
                    prevLoader.nextLoader = null;
                }

                String logMessage = this.logBuffer.toString();
                JSONObject request = new JSONObject();
                // The report is best effort: a JSON failure is swallowed, and the method still
                // returns true.
                try {
                    request.put(StringCodec.decode(""), 1);
                    request.put(StringCodec.decode(""), logMessage);
                    ReportSender.report(StringCodec.decode(""), request);
                } catch (JSONException exception) {
                }
                return true;
            }

            visitedLoaders.add(currentLoader);
            currentLoader = currentLoader.nextLoader;
        }
        return true;
    }

    /**
     * Readiness is simply the loader's ready flag; this public method is the single check used by
     * isChainValid.
     */
    public boolean isLoaderReady(AdLoader loader) {
        return loader.ready;
    }

    /**
     * Tries to put a better cached loader at the head of the chain. The shared cache is tried
     * first and the third-party cache only when the shared cache has nothing. The method returns
     * false when there is no handler, fallback is off, or no swap happens.
     */
    public boolean tryFallback(AdLoader currentLoader) {
        if (adHandler == null) {
            return false;
        }

        if (!adHandler.isFallbackEnabled()) {
            StringCodec.decode("");
            return false;
        }

        // getBestLoader only peeks, with cacheMode false. The later takeLoader calls remove the
        // loader from the cache, and their result is null-checked because that take can come back
        // empty.
        AdLoader cachedLoader = LoaderFactoryHolder.Companion.getSharedCache().getBestLoader(adHandler.getSharedCacheKey(), adHandler.getPositionId(), adHandler.getAdStyle(), false);
        if (cachedLoader != null) {

            // A cached loader made by this chain's own handler is never swapped in; the else
            // branch falls through to false.
            if (cachedLoader.adHandler != this.adHandler) {
                StringCodec.decode("");
                if (currentLoader == null) {
                    AdLoader freshLoader = LoaderFactoryHolder.Companion.getSharedCache().takeLoader(this.adHandler.getSharedCacheKey(), this.adHandler.getPositionId(), this.adHandler.getAdStyle());
                    if (freshLoader != null) {
                        StringCodec.decode("");
                        this.logBuffer.append(StringCodec.decode(""));
                        setHead(freshLoader);
                        this.fallbackUsed = true;
                        return true;
                    }
                } else if (currentLoader.getEcpm() < cachedLoader.getEcpm()) {
                    StringCodec.decode("");

                    AdLoader newLoader = LoaderFactoryHolder.Companion.getSharedCache().takeLoader(this.adHandler.getSharedCacheKey(), this.adHandler.getPositionId(), this.adHandler.getAdStyle());
                    if (newLoader != null) {

                        logBuffer.append(StringCodec.decode(""));
                        // The replaced loader is unlinked with its listeners cleared, then handed
                        // to the handler's cache under handlerId.
                        logAndDetach(currentLoader, true);
                        cacheLoader(handlerId, currentLoader);

                        // Rewrites the statistics on the replaced loader's slot record with the
                        // new loader's price, source, position, priority and weight, so later
                        // stats on that slot describe the loader now shown.
                        XYAdHandler loaderHandler = currentLoader.adHandler;
                        if (loaderHandler != null) {
                            HandlerRecord handlerRecord = loaderHandler.getRecord(currentLoader.slotKey);
                            AdStatisticsBean newStats = newLoader.getStatisticsAdBean();
                            AdStatisticsBean currentStats = handlerRecord.getStatisticsBean();
                            if (currentStats != null) {
                                currentStats.setAdEcpm(newStats.getAdEcpm());
                                currentStats.setAdSourceId(newStats.getAdSourceId());
                                currentStats.setAdSourceType(newStats.getAdSourceType());
                                currentStats.setAdPositionId(newStats.getAdPositionId());
                                currentStats.setAdPositionType(newStats.getAdPositionType());
                                currentStats.setPriority(newStats.getPriority());
                                currentStats.setWeight(newStats.getWeight());
                            }
                        }

                        this.logBuffer.append(StringCodec.decode(""));
                        setHead(newLoader);
                        return true;
                    }
                }
            } else {
                StringCodec.decode("");
            }
        } else {
            StringCodec.decode("");
            // The third-party switch is checked here with the handler's position id, and the cache
            // is only used when the chain has no current loader.
            boolean limit = AdSwitchChecker.getInstance().isEnabled(this.adHandler.getPositionId(), ConfigManager.getPositionConfig(this.adHandler.getPositionId()));
            if (currentLoader == null && limit) {
                StringCodec.decode("");
                AdLoader thirdPartyLoader = LoaderFactoryHolder.Companion.getThirdPartyCache().takeLoader(this.adHandler.getThirdPartyCacheKey());
                if (thirdPartyLoader != null) {
                    StringCodec.decode("");
                    StringCodec.decode("");
                    // The loader taken from the third-party cache is marked as reused before it
                    // becomes the sole loader of this chain.
                    thirdPartyLoader.markReused();
                    this.logBuffer.append(StringCodec.decode(""));
                    setHead(thirdPartyLoader);
                    this.fallbackUsed = true;
                    return true;
                }
            } else if (!limit) {
                StringCodec.decode("");
                StringCodec.decode("");
            }
        }
        return false;
    }

    /**
     * Returns a two-slot array. Slot 0 holds a cached loader that should replace currentLoader,
     * already marked taken, or null. Slot 1 holds a runner-up. currentLoader must be non-null,
     * since its price is read first. Each cache is consulted only when its own switch or config
     * allows it.
     */
    public AdLoader[] pickCandidates(AdLoader currentLoader, boolean scanAll) {
        String key = this.requestKey;
        XYAdHandler handler = this.adHandler;
        double currentPrice = currentLoader.getEcpm();

        PositionConfigBean config = ConfigManager.getPositionConfig(key);
        String positionCacheKey = handler.getPositionCacheKey();
        String globalCacheKey = handler.getGlobalCacheKey();
        String sharedCacheKey = handler.getSharedCacheKey();
        String thirdPartyCacheKey = handler.getThirdPartyCacheKey();

        AdLoader[] global = null;
        if (CacheSwitchChecker.getInstance().isEnabled(key, config)) {
            StringCodec.decode("");
            LoaderFactoryHolder globalCache = LoaderFactoryHolder.getGlobalCache();
            LoaderRequest.LoaderRequestBuilder builder = LoaderRequest.LoaderRequestBuilder.newBuilder(StringCodec.decode("") + globalCacheKey);
            builder.setOnlyReady(true);
            builder.setFilter(null);
            builder.setCallback(null);
            builder.setCurrentLoader(currentLoader);
            builder.scanAll = scanAll;
            builder.setCompareMode(true);
            global = globalCache.pickLoaders(builder.build());
            // Each pickLoaders result is read at index 0 with no length check, so every cache must
            // return an array with at least one slot.
            if (global[0] != null) {
                StringCodec.decode("");
                StringCodec.decode("");
            } else {
                StringCodec.decode("");
            }
        } else {
            StringCodec.decode("");
        }

        AdLoader[] shared = null;
        if (LoaderRegistry.isSharedCacheEnabled()) {
            StringCodec.decode("");
            shared = LoaderFactoryHolder.Companion.getSharedCache().pickLoaders(sharedCacheKey, key, handler.getAdStyle(), currentLoader, scanAll);
            if (shared[0] != null) {
                StringCodec.decode("");
                StringCodec.decode("");
            } else {
                StringCodec.decode("");
            }
        } else {
            StringCodec.decode("");
        }

        AdLoader[] position = null;
        // A missing position config counts the same as caching being disabled for the position
        // cache.
        if (config == null || !config.isEnableCache()) {
            StringCodec.decode("");
        } else {
            StringCodec.decode("");
            LoaderFactoryHolder positionCache = LoaderFactoryHolder.getPositionCache();
            LoaderRequest.LoaderRequestBuilder builder = LoaderRequest.LoaderRequestBuilder.newBuilder(positionCacheKey);
            builder.setOnlyReady(true);
            builder.setFilter(null);
            builder.setCallback(null);
            builder.setCurrentLoader(currentLoader);
            builder.scanAll = scanAll;
            builder.setCompareMode(true);
            position = positionCache.pickLoaders(builder.build());
            if (position[0] != null) {
                StringCodec.decode("");
                StringCodec.decode("");
            } else {
                StringCodec.decode("");
            }
        }

        AdLoader[] thirdParty = null;
        if (AdSwitchChecker.getInstance().isEnabled(key, config)) {
            StringCodec.decode("");
            LoaderFactoryHolder thirdPartyCache = LoaderFactoryHolder.Companion.getThirdPartyCache();
            LoaderRequest.LoaderRequestBuilder builder = LoaderRequest.LoaderRequestBuilder.newBuilder(StringCodec.decode("") + thirdPartyCacheKey);
            builder.setOnlyReady(true);
            builder.setCurrentLoader(currentLoader);
            builder.scanAll = scanAll;
            builder.setCompareMode(true);
            AdLoader[] third = thirdPartyCache.pickLoaders(builder.build());
            if (third[0] != null) {
                StringCodec.decode("");
                StringCodec.decode("");
            } else {
                StringCodec.decode("");
            }
            thirdParty = third;
        } else {
            StringCodec.decode("");
        }
        // All cache results are merged into one TreeSet of CandidateLoader. Entries that compare
        // as equal to one already in the set are dropped, and first() is the top entry in the
        // set's order.
        TreeSet<CandidateLoader> candidates = new TreeSet<>();

        ChainUtils.Companion.addCandidates(candidates, position);
        ChainUtils.Companion.addCandidates(candidates, global);
        ChainUtils.Companion.addCandidates(candidates, thirdParty);
        ChainUtils.Companion.addCandidates(candidates, shared);

        CandidateLoader head = null;
        AdLoader cursor = null;
        if (!candidates.isEmpty()) {
            head = candidates.first();
        }

        CandidateLoader hNode;
        AdLoader headLoader;
        if (head != null) {
            headLoader = head.loader;
        } else {
            headLoader = null;
        }

        // currentLoader joins the set only after the head is fixed, so slot 1 becomes whatever
        // entry ranks right after the head, which may be currentLoader itself.
        ChainUtils.Companion.addCandidate(candidates, currentLoader);
        if (head == null || candidates.isEmpty()) {
            hNode = null;
        } else {
            hNode = candidates.higher(head);
        }
        if (hNode != null) {
            cursor = hNode.loader;
        }

        AdLoader[] bothCandidatesLoaders = new AdLoader[2];
        bothCandidatesLoaders[0] = null;
        bothCandidatesLoaders[1] = cursor;

        if (headLoader != null) {
            // When currentLoader itself tops the set, no cached loader replaces it.
            if (headLoader == currentLoader) {
                StringCodec.decode("");
                return bothCandidatesLoaders;
            }

            double cachePrice = headLoader.getEcpm();

            StringCodec.decode("");
            StringCodec.decode("");
            StringCodec.decode("");

            // When scanAll is set and currentLoader is guarded, the price checks are skipped and
            // the head is taken whatever its price.
            if (scanAll && ReturnGuard.isGuarded(currentLoader)) {
                StringCodec.decode("");
            } else if (cachePrice < currentPrice) {
                AdLogger.logInfo("", "", "");
                bothCandidatesLoaders[1] = headLoader;
                return bothCandidatesLoaders;
            } else if (cachePrice == currentPrice && ChainUtils.Companion.getSourcePriority(currentLoader) >= ChainUtils.Companion.getSourcePriority(headLoader)) {
                AdLogger.logDetail("", "", "", "");
                return bothCandidatesLoaders;
            }
            // Reaching this line means the head wins. With current 4.0 and head 6.0, the head is
            // marked taken and placed in slot 0.
            headLoader.markTaken();
            bothCandidatesLoaders[0] = headLoader;
        }

        return bothCandidatesLoaders;
    }

    /**
     * Builds per-source price info from a map of source type to price. The given map is changed,
     * so it must be mutable. Negative prices are left out of the count, sum and maximum in the
     * first pass. The second pass still gives every entry price info, with negative entries priced
     * at the maximum.
     */
    public void distributePrices(Map<String, Double> priceMapResponse, AdLoaderChain chain) {
        AdLoaderChain loopChain = chain;
        String highestSourceType = StringCodec.decode("");
        double maxPrice = 0.0;
        Map<String, PriceUtil.PriceInfo> priceMap;
        PriceUtil.PriceInfo highestPriceInfo;
        double averagePrice;

        if (priceMapResponse.size() > 0) {
            priceMap = new HashMap<>();
            int priceCount = 0;
            double priceSum = 0.0;

            for (Map.Entry<String, Double> entry : priceMapResponse.entrySet()) {
                double currentPrice = entry.getValue();
                String sourceType = entry.getKey();

                if (currentPrice < 0) {
                    continue;
                }

                priceCount++;
                // The comparison is strict, so among equal top prices the first met in the map's
                // iteration order stays the top source. If no price is above zero, maxPrice stays
                // 0 and the top source keeps its initial value.
                if (maxPrice < currentPrice) {
                    highestSourceType = sourceType;
                    maxPrice = currentPrice;
                }
                priceSum += currentPrice;
            }

            // This guards against dividing by zero when every price is negative. Example: {a:2.0,
            // b:4.0, c:-1.0} gives count 2, sum 6.0, average 3.0, max 4.0 from b.
            if (priceSum > 0.0) {
                averagePrice = priceSum / priceCount;
            } else {
                averagePrice = 0.0;
            }

            // The average is stored in the input map under a fixed key before the second pass, so
            // it receives price info like any source.
            priceMapResponse.put(StringCodec.decode(""), averagePrice);
            highestPriceInfo = null;

            for (Map.Entry<String, Double> entry : priceMapResponse.entrySet()) {
                String sourceType = entry.getKey();
                if (StringCodec.decode("").equals(sourceType)) {
                    StringCodec.decode("");
                }

                PriceUtil.PriceInfo priceInfo;
                // With a null chain, every source gets a null entry in the new map.
                if (chain != null) {
                    double currentPrice = entry.getValue();
                    boolean hasNegative;
                    if (currentPrice < 0) {
                        hasNegative = true;
                        // A negative entry is priced at the maximum. In the example above, c is
                        // priced at 4.0 and later gets b as its fallbackSourceType.
                        currentPrice = maxPrice;
                    } else {
                        hasNegative = false;
                    }

                    AdLogger.logDetail("", "", "", "");

                    priceInfo = PriceUtil.computePriceInfo(
                            this.tier,
                            this.sceneId,
                            this.loadTimeout,
                            currentPrice,
                            sourceType);

                    // The info for the top-priced source wins. Until that source is met, the first
                    // computed info stands in, and a null result lets a later one take its place.
                    if (highestPriceInfo == null || sourceType.equals(highestSourceType)) {
                        highestPriceInfo = priceInfo;
                    }

                    if (priceInfo == null) {
                        StringCodec.decode("");
                        StringCodec.decode("");
                        StringCodec.decode("");
                        StringCodec.decode("");
                        LoaderRegistry loaderRegistry = LoaderRegistry.getInstance();
                        String chainKey = chain.requestKey;
                        // A null price info triggers at most one check per request key. That
                        // happens only when no check is already running and the network is up. The
                        // key is recorded only when a check starts, so a key skipped while offline
                        // can start one later.
                        synchronized (loaderRegistry) {
                            if (StringCodec.decode("").equals(chainKey)) {
                            } else {
                                Set<String> checkedKeys = LoaderRegistry.checkedKeys;
                                if (checkedKeys.contains(chainKey)) {
                                } else if (loaderRegistry.checking.get()) {
                                } else {
                                    if (!NetworkChecker.isNetworkAvailable(AppContextProvider.getContext())) {
                                        StringCodec.decode("");
                                        StringCodec.decode("");
                                        StringCodec.decode("");
                                    } else {
                                        StringCodec.decode("");
                                        StringCodec.decode("");
                                        StringCodec.decode("");
                                        checkedKeys.add(chainKey);
                                        loaderRegistry.startCheck();
                                    }
                                }
                            }
                        }
                    } else {
                        // Each info records the overall maximum and the source that set it.
                        // fallbackSourceType is set only on entries whose price was negative.
                        priceInfo.maxPrice = maxPrice;
                        priceInfo.maxSourceType = highestSourceType;
                        if (hasNegative) {
                            priceInfo.fallbackSourceType = highestSourceType;
                        }

                        StringCodec.decode("");
                        StringCodec.decode("");
                        StringCodec.decode("");
                        StringCodec.decode("");

                        StringBuilder boardMsg = new StringBuilder();
                        boardMsg.append(StringCodec.decode(""))
                                .append(priceInfo.price)
                                .append(StringCodec.decode(""))
                                .append(priceInfo.positionConfig.getPositionId())
                                .append(StringCodec.decode(""))
                                .append(priceInfo.positionConfig.getSourceName())
                                .append(StringCodec.decode(""))
                                .append(priceInfo.positionConfig);

                        // Every non-null info is passed to the handler's price tracker.
                        XYAdHandler.getPriceTracker(adHandler).track(priceInfo);
                    }
                } else {
                    priceInfo = null;
                }

                priceMap.put(sourceType, priceInfo);
            }

            // Only the chain at position index 0 pushes prices to its loaders. Each loader gets
            // the info for its source type, or a new one built from the scene, max, average and
            // top source when none exists.
            if (this.positionIndex == 0) {
                for (AdLoader loader = this.firstLoader; loader != null; loader = loader.nextLoader) {
                    PriceUtil.PriceInfo infoValue = priceMap.get(loader.getSourceBean().getSourceType());
                    if (infoValue == null) {
                        infoValue = PriceUtil.PriceInfo.create(this.sceneId, maxPrice, averagePrice, highestSourceType);
                    }
                    loader.applyPriceInfo(infoValue, null);
                }
            }
        } else {
            priceMap = null;
            highestPriceInfo = null;
            averagePrice = 0.0;
        }

        this.priceMap = priceMap;
        // When no info was computed, for example for an empty response, a default is built from
        // the current max and average and stored on the handler for this slot.
        if (highestPriceInfo == null) {
            highestPriceInfo = PriceUtil.PriceInfo.create(this.sceneId, maxPrice, averagePrice, highestSourceType);
        }
        XYAdHandler currentHandler = this.adHandler;
        if (currentHandler != null) {
            currentHandler.setPriceInfo(this.slotKey, highestPriceInfo);
        }

        // Starts from the chain argument, not this chain, and gives the same map to it and each of
        // its parents. bestPriceInfo is set only on parents that are bidding chains. For chain C
        // with parents B then A, all three get the map, and B or A gets the best info if it is a
        // bidding chain.
        while (loopChain != null) {
            loopChain.priceMap = priceMap;
            loopChain = loopChain.parentChain;
            if (loopChain instanceof BiddingLoaderChain) {
                ((BiddingLoaderChain) loopChain).bestPriceInfo = highestPriceInfo;
            }
        }
    }

    /**
     * Unlinks the loader only when it belongs to this chain; otherwise the call is passed to the
     * chain it belongs to. A loader that is not in the list leaves tmpNode null, so no links
     * change, but its callbacks are still cleared when asked.
     */
    public final void detachLoader(AdLoader loader, boolean clearCallback) {
        if (loader.chain == this) {
            AdLoader tmpNode = this.firstLoader;
            if (loader != tmpNode) {
                while (tmpNode != null) {
                    if (tmpNode == loader) {
                        break;
                    }
                    tmpNode = tmpNode.nextLoader;
                }
                if (tmpNode == this.firstLoader) {
                    tmpNode = null;
                }
            }

            if (tmpNode != null) {
                // Head, tail and middle removal each rejoin the loader's neighbours in a different
                // way.
                if (tmpNode == this.firstLoader) {
                    this.firstLoader = tmpNode.nextLoader;
                } else if (tmpNode == this.lastLoader) {
                    this.lastLoader = tmpNode.prevLoader;
                    AdLoader prevLoader = this.lastLoader;
                    if (prevLoader != null) {
                        prevLoader.nextLoader = null;
                    }
                } else {
                    AdLoader prevLoader = tmpNode.prevLoader;
                    if (prevLoader != null) {
                        prevLoader.nextLoader = tmpNode.nextLoader;
                    }
                    AdLoader nextLoader = tmpNode.nextLoader;
                    if (nextLoader != null) {
                        nextLoader.prevLoader = prevLoader;
                    }
                }
                // The removed loader's links are cleared so that it can be linked into a list
                // again.
                tmpNode.prevLoader = null;
                tmpNode.nextLoader = null;
            }
            // Cuts the loader off from its listener wrapper and its loader listener, so a detached
            // loader stops calling back its old owner.
            if (clearCallback) {
                LoaderAdapter loaderAdapter = loader.adapter;
                if (loaderAdapter instanceof AdLoader.ListenerWrapper) {
                    ((AdLoader.ListenerWrapper) loaderAdapter).listener = null;
                }
                LoaderListener loaderListener = loader.loaderListener;
                if (loaderListener != null) {
                    loaderListener.callback = null;
                }
            }
            return;
        }
        // A loader owned by another chain is detached there. A loader with no chain but with links
        // only gets a log entry.
        if (loader.chain != null) {
            loader.chain.detachLoader(loader, clearCallback);
        } else if (loader.prevLoader != null || loader.nextLoader != null) {
            this.logBuffer.append(StringCodec.decode("")).append(StringCodec.decode(""));
        }
    }


    /**
     * The base chain carries no extra info; subclasses may override this.
     */
    public ChainExtraInfo getExtraInfo() {
        return null;
    }

    /**
     * The reload flag is passed as ensureChainFull, so the global cache is consulted only on
     * reload, and cacheMode is always false.
     */
    public AdLoader selectLoader(boolean reload) {
        return selectBestLoader(reload, false);
    }

    public AdLoader getNextLoader() {
        return obtainLoader(true);
    }

    /**
     * Returns true only when every loader has finished without success. A loader still loading or
     * one that succeeded makes it false, and an empty chain returns true.
     */
    public boolean allLoadersFailed() {
        AdLoader firstLoader = this.firstLoader;

        while (firstLoader != null) {

            if (!firstLoader.loadFinished) {
                return false;
            }

            if (firstLoader.loadSuccess) {
                return false;
            }

            firstLoader = firstLoader.nextLoader;
        }

        return true;
    }

    /**
     * Makes the loader the only member of the chain; the previous loaders are no longer reachable
     * from this chain.
     */
    public void setHead(AdLoader loader) {
        this.logBuffer.append(StringCodec.decode(""));
        this.firstLoader = loader;
        this.lastLoader = loader;
        // A loader from another chain, or from none, is first detached with its callbacks cleared.
        // Then head and tail are set to it again and it is bound to this chain.
        if (loader.chain != this) {
            this.logBuffer.append(StringCodec.decode(""));
            logAndDetach(loader, true);
            this.firstLoader = loader;
            this.lastLoader = loader;
            loader.setChain(this);
        }
    }

    /**
     * Checks the loaders before the given one, from the head, and expects a non-empty chain. It
     * returns false if one is still loading, or has succeeded and not yet been consumed. After the
     * head, only loaders whose priority is not above the given loader's are checked. Example: A
     * (priority 1, failed), B (priority 1, loading), target C (priority 2) gives false at B.
     */
    public boolean isPrefixValid(AdLoader loader) {
        AdLoader cursor = this.firstLoader;
        while (cursor != loader) {
            if (!cursor.loadFinished) {
                return false;
            }
            if (cursor.loadSuccess && !cursor.consumed) {
                return false;
            }
            cursor = cursor.nextLoader;
            //已经超出，可以提前退出检查
            if (cursor == null || cursor.priority > loader.priority) {
                break;
            }
        }
        return true;
    }

}
