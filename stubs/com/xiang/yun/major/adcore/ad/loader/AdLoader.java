// Stand-in for the ad SDK's AdLoader (com.xiang.yun ad SDK, not served): one ad source's loader, a link of the app's
// loader chain. No ad network: it carries the price it is given; a load reports no fill unless XYAdHandler.fill is set.
package com.xiang.yun.major.adcore.ad.loader;

import android.os.SystemClock;

import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.HashSet;
import java.util.Set;

import unnamed.AdLoaderChain;
import unnamed.AdStatisticsBean;
import unnamed.LoaderAdapter;
import unnamed.LoaderListener;
import unnamed.PriceUtil;

public class AdLoader {
    public AdLoaderChain chain;
    public XYAdHandler adHandler;
    public boolean success, loadSuccess, loadFinished, ready, consumed, destroyed, reused, taken;
    public String positionId, sourceId, sourceType, slotKey, adId, thirdPartyPositionId;
    public int priority, chainIndex, adType, expireMinutes = 30;
    public double ecpm;
    public AdLoader next, nextLoader, prevLoader, replacement, replaceTarget;
    public LoaderAdapter adapter;
    public LoaderListener loaderListener;
    public PriceUtil.PriceInfo priceInfo;
    public final LoadTimer loadTimer = new LoadTimer();
    public final RemoveHandler removeHandler = new RemoveHandler();
    private final SourceBean sourceBean = new SourceBean();
    private AdStatisticsBean statisticsBean;

    /** Loads at once: fills when XYAdHandler.fill is set, else no fill. */
    public void load() {
        loadFinished = true;
        success = loadSuccess = ready = XYAdHandler.fill;
        loadTimer.setStartTime(SystemClock.uptimeMillis());
    }

    public double getEcpm() { return ecpm; }

    public double getPrice() { return ecpm; }

    public double getShowPrice() { return ecpm; }

    public boolean isAvailable() { return !destroyed && !consumed; }

    public boolean needsPreload() { return !loadFinished; }

    public boolean isExpired() {
        return loadFinished && SystemClock.uptimeMillis() - loadTimer.startTime > expireMinutes * 60_000L;
    }

    public void replaceWith(AdLoader loader) { replacement = loader; }

    public void setReplaceTarget(AdLoader loader) { replaceTarget = loader; }

    public void reset() { success = loadSuccess = loadFinished = consumed = false; }

    /** Joins a chain; `next` (the SDK's forward link) is kept equal to the chain's `nextLoader` links. */
    public void setChain(AdLoaderChain chain) {
        this.chain = chain;
        next = nextLoader;
        Set<AdLoader> seen = new HashSet<>();
        for (AdLoader l = chain == null ? null : chain.firstLoader; l != null && seen.add(l); l = l.nextLoader) l.next = l.nextLoader;
    }

    public void destroy() {
        destroyed = true;
    }

    public void markReused() { reused = true; }

    public void markTaken() { taken = true; }

    public AdStatisticsBean getStatisticsAdBean() {
        if (statisticsBean == null) statisticsBean = new AdStatisticsBean();
        return statisticsBean;
    }

    public SourceBean getSourceBean() { return sourceBean; }

    public void applyPriceInfo(PriceUtil.PriceInfo info, Object extra) { priceInfo = info; }

    public class SourceBean {
        public String getSourceType() { return sourceType; }

        public String getRealSourceType() { return sourceType; }
    }

    public static class LoadTimer {
        public long startTime;

        public void setStartTime(long startTime) { this.startTime = startTime; }
    }

    /** Releases the loader when its ad view is removed. */
    public class RemoveHandler {
        public void handleRemove() { destroy(); }
    }

    public static class ListenerWrapper {
        public LoaderAdapter listener;
    }
}
