// Stand-in for the ad SDK's XYAdHandler (com.xiang.yun ad SDK, not served). No ad network: a load reports onAdFailed
// (no fill) unless a test sets `fill`; then load reports onAdLoaded, show reports onAdShowed and the contentless ad
// closes at once (onAdClosed). Showing an ad that is not loaded reports onAdShowFailed. Results arrive on the main thread.
package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import unnamed.AdRequestConfig;
import unnamed.HandlerRecord;
import unnamed.LoaderAdapter;
import unnamed.PriceUtil;

public class XYAdHandler {
    /** The one switch: only a test sets it, to make requests fill. */
    public static boolean fill;
    private static final String SOURCE = "stand-in";
    private static final String TAG = "XYAdHandler";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String handlerId = UUID.randomUUID().toString();
    private final XYAdRequest request;
    private final AdRequestConfig config;
    private LoaderAdapter listener;
    private AdLoader loaded;
    private boolean destroyed;
    public String positionCode;
    public boolean fallbackEnabled, biddingEnabled, pricesDistributed;
    public Double bidFloor;
    private final Map<String, HandlerRecord> records = new HashMap<>();
    public final Map<String, AdLoader> cachedLoaders = new HashMap<>();
    public final Map<String, Boolean> priceChecks = new HashMap<>();

    public XYAdHandler(Activity activity, XYAdRequest request, AdRequestConfig config, LoaderAdapter listener) {
        this.request = request;
        this.config = config;
        this.listener = listener;
        this.positionCode = request.positionId;
    }

    private void report(Consumer<LoaderAdapter> callback) {
        main.post(() -> {
            LoaderAdapter l = listener;
            if (!destroyed && l != null) callback.accept(l);
        });
    }

    public void setAdListener(LoaderAdapter listener) { this.listener = listener; }


    public void load() {
        AdLoader ad = new AdLoader();
        ad.adHandler = this;
        ad.sourceType = ad.sourceId = ad.thirdPartyPositionId = SOURCE;
        ad.slotKey = ad.positionId = getPositionId();
        ad.load();
        main.post(() -> {
            if (!destroyed) loaded = ad.success ? ad : null;
        });
        report(l -> {
            if (ad.success) l.onAdLoaded();
            else l.onAdFailed("no fill");
        });
    }

    public void show(Activity activity) {
        AdLoader ad = loaded;
        if (ad == null || activity == null) {
            report(LoaderAdapter::onAdShowFailed);
            return;
        }
        loaded = null;
        ad.consumed = true;
        Log.d(TAG, "shown " + getPositionId());
        report(LoaderAdapter::onAdShowed);
        report(LoaderAdapter::onAdClosed);
    }

    public void trackMGet() { Log.d(TAG, "get " + getPositionId()); }

    public void destroy() {
        destroyed = true;
        loaded = null;
        listener = null;
    }

    public AdLoader getLoadedAdLoader() { return loaded; }

    public String getHandlerId() { return handlerId; }

    /** No ad server behind the stand-in. */
    public String getBaseUrl() { return ""; }

    public HandlerRecord getRecord(String slotKey) { return records.computeIfAbsent(slotKey, k -> new HandlerRecord()); }

    public String getPositionId() { return request.positionId; }

    public String getPositionCacheKey() { return "position_" + getPositionId(); }

    public String getGlobalCacheKey() { return "global"; }

    public String getSharedCacheKey() { return "shared_" + getAdStyle(); }

    public String getThirdPartyCacheKey() { return "third_" + getPositionId(); }

    public int getAdStyle() { return config == null ? 0 : config.getStyle(); }

    public void putCachedLoader(String key, AdLoader loader) { cachedLoaders.put(key, loader); }

    public boolean isFallbackEnabled() { return fallbackEnabled; }

    public boolean isBiddingEnabled() { return biddingEnabled; }

    public Double getBidFloor() { return bidFloor; }

    public void setPriceInfo(String slotKey, PriceUtil.PriceInfo info) { getRecord(slotKey).priceInfo = info; }

    public void onPriceChecked(String slotKey, boolean valid) { priceChecks.put(slotKey, valid); }

    public void onLoadFinished(String handlerId) { Log.d(TAG, "load finished " + handlerId); }

    public static XYAdHandler getPriceTracker(XYAdHandler handler) { return handler; }

    public static XYAdHandler wrap(XYAdHandler handler) { return handler; }

    public void track(PriceUtil.PriceInfo info) { Log.d(TAG, "price " + info.price); }

    public void onPricesDistributed() { pricesDistributed = true; }
}
