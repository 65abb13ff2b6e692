/*
 * Exercises the ad engine under Robolectric. An AdController built around an XYAdHandler keeps a
 * linked chain of AdLoader objects and picks replacements from the shared, position and
 * third-party caches. Its load and report tasks choose loaders by price and priority and hand
 * prices back to them. Further tests cover the launch manager's timed callbacks that depend on
 * foreground state, bidding responses that end in a failure code, and a loader released when its
 * view is removed. XYAdHandler.fill, ConfigManager and AdLaunchManager hold static state, so reset
 * clears it after every test.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.component.beans.pb.CSJS2SBiddingBean;
import com.xiang.yun.component.views.ObservableRemoveView;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdEngineTest {
    /**
     * Static and incremented on each handler call, so no two handlers made in one JVM share a
     * style value.
     */
    private static int style = 100;

    @After
    public void reset() {
        XYAdHandler.fill = false;
        ConfigManager.config = null;
        AdLaunchManager.initialized = AdLaunchManager.launched = false;
        AdLaunchManager.callbacks.clear();
        AdLaunchManager.pendingList.clear();
    }

    /**
     * Builds a handler for the given position id with the next style value.
     */
    private static XYAdHandler handler(String id) {
        AdRequestConfig config = new AdRequestConfig();
        config.setStyle(style++);
        return new XYAdHandler(null, new XYAdRequest(id), config, null);
    }

    /**
     * slotKey is "slot", which the tests later use with getRecord and priceChecks. The request key
     * and scene id both take the handler's position id.
     */
    private static AdController controller(XYAdHandler h) {
        AdRequestParams p = new AdRequestParams(h, RuntimeEnvironment.getApplication());
        p.slotKey = "slot";
        p.requestKey = p.sceneId = h.getPositionId();
        p.loadTimeout = 5000;
        return new AdController(p);
    }

    /**
     * Price goes to ecpm, and the source id and type become "src" plus the price, so price 3 gives
     * "src3.0". The static fill flag is on only around load(), so a filled loader has loaded and
     * an unfilled one never calls load. The flag is always false on return.
     */
    private static AdLoader loader(double price, int priority, boolean fill) {
        AdLoader l = new AdLoader();
        l.ecpm = price;
        l.priority = priority;
        l.sourceId = l.sourceType = "src" + price;
        XYAdHandler.fill = fill;
        if (fill) l.load();
        XYAdHandler.fill = false;
        return l;
    }

    /**
     * Polls up to 200 times at 10 ms, about two seconds, then asserts. A slow result fails the
     * test instead of hanging it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void chainLinksFindsUnlinksAndCutsACycle() {
        AdController c = controller(handler("chain"));
        AdLoader a = loader(3, 0, false), b = loader(2, 1, false), d = loader(1, 2, false);
        c.addLoader(a);
        c.addLoader(b);
        c.addLoader(d);
        assertEquals(2, c.indexOf(d));
        assertSame(a, c.getExtraInfo().first);
        assertSame(d, c.getExtraInfo().second);
        assertFalse(c.allLoadersFailed());
        // After requestFill with no loader filled, every loader counts as failed and the prefix
        // before d is valid. Loading a with fill on reverses both results.
        c.requestFill();
        assertTrue(c.allLoadersFailed());
        assertTrue(c.isPrefixValid(d));
        XYAdHandler.fill = true;
        a.load();
        assertFalse(c.allLoadersFailed());
        assertFalse(c.isPrefixValid(d));

        // Detaching b moves d from index 2 to 1. appendLoader is then expected to put b at the
        // head, with a after it.
        c.detachLoader(b, true);
        assertEquals(1, c.indexOf(d));
        c.appendLoader(b);
        assertSame(b, c.firstLoader);
        assertSame(a, b.nextLoader);

        a.ready = b.ready = d.ready = true;
        // Pointing d back at b makes a cycle. isChainValid is expected to cut it by clearing
        // d.nextLoader, still return true, and log under ReportSender.TAG.
        d.nextLoader = b;
        b.prevLoader = d;
        assertTrue(c.isChainValid());
        assertNull(d.nextLoader);
        assertFalse(ShadowLog.getLogsForTag(ReportSender.TAG).isEmpty());

        // clearChain(true) empties the controller and destroys its loaders, b included.
        c.clearChain(true);
        assertTrue(c.isEmpty());
        assertTrue(b.destroyed);
    }

    @Test
    public void pickingTakesTheBestPriceThenPriorityAndFallsBack() {
        XYAdHandler h = handler("pick");
        AdController c = controller(h);
        SharedLoaderCache shared = LoaderFactoryHolder.Companion.getSharedCache();
        // The shared cache holds prices 4 and 5 under one key, and selection returns the 5. Once
        // the position cache holds a 6, the 6 wins.
        AdLoader s4 = loader(4, 0, true), s5 = loader(5, 0, true), p6 = loader(6, 0, true);
        shared.put(h.getSharedCacheKey(), s4);
        shared.put(h.getSharedCacheKey(), s5);
        assertSame(s5, c.selectBestLoader(false, false));
        LoaderFactoryHolder.getPositionCache().put(h.getPositionCacheKey(), p6);
        assertSame(p6, c.selectBestLoader(false, false));

        AdLoader current = loader(3, 0, true);
        // Against a current loader priced 3, both shared loaders come back highest price first,
        // and the first one is marked taken.
        AdLoader[] picked = c.pickCandidates(current, false);
        assertSame(s5, picked[0]);
        assertSame(s4, picked[1]);
        assertTrue(s5.taken);

        XYAdHandler h2 = handler("tie");
        AdController c2 = controller(h2);
        // At equal price 5, a cached loader with priority 1 does not beat a current one with
        // priority 2, but one with priority 3 does.
        shared.put(h2.getSharedCacheKey(), loader(5, 1, true));
        assertNull(c2.pickCandidates(loader(5, 2, true), false)[0]);
        AdLoader higher = loader(5, 3, true);
        shared.put(h2.getSharedCacheKey(), higher);
        assertSame(higher, c2.pickCandidates(loader(5, 2, true), false)[0]);

        // With fallback enabled, s5 leaves other's chain and becomes c's only loader, and o1
        // becomes other's head. s5's source id "five" is copied into the slot record's statistics.
        // mine stays in cachedLoaders under c.handlerId, and s4 becomes the shared cache's best
        // entry.
        h.fallbackEnabled = true;
        AdLoader mine = loader(2, 0, true);
        c.addLoader(mine);
        mine.adHandler = h;
        mine.slotKey = "slot";
        // Gives the slot record a statistics bean to receive the copied source id.
        h.getRecord("slot").statisticsBean = new AdStatisticsBean();
        s5.getStatisticsAdBean().setAdSourceId("five");
        AdController other = controller(handler("other"));
        AdLoader o1 = loader(1, 0, true);
        other.addLoader(s5);
        other.addLoader(o1);
        assertTrue(c.tryFallback(mine));
        assertSame(s5, c.firstLoader);
        assertSame(c, s5.chain);
        assertNull(s5.nextLoader);
        assertSame(o1, other.firstLoader);
        assertEquals("five", h.getRecord("slot").getStatisticsBean().getAdSourceId());
        assertSame(mine, h.cachedLoaders.get(c.handlerId));
        assertSame(s4, shared.getBestLoader(h.getSharedCacheKey(), "pick", 0, false));

        XYAdHandler h3 = handler("third");
        h3.fallbackEnabled = true;
        AdController c3 = controller(h3);
        AdLoader t = loader(1, 0, true);
        LoaderFactoryHolder.Companion.getThirdPartyCache().put(h3.getThirdPartyCacheKey(), t);
        // Third-party fallback is refused until the position has a config and its key is enabled
        // in AdSwitchChecker. After that, t becomes the first loader and is flagged reused.
        assertFalse(c3.tryFallback(null));
        ConfigManager.positionConfigs.put("third", new PositionConfigBean());
        AdSwitchChecker.getInstance().enabledKeys.add("third");
        assertTrue(c3.tryFallback(null));
        assertSame(t, c3.firstLoader);
        assertTrue(t.reused && c3.fallbackUsed);
    }

    @Test
    public void reportTaskChecksAndDistributesPrices() throws Exception {
        XYAdHandler h = handler("prices");
        AdController c = controller(h);
        PositionConfigBean config = new PositionConfigBean();
        config.positionId = "prices";
        ConfigManager.positionConfigs.put("prices", config);
        // parentChain lets the test check that the report task passes the price map and best price
        // to the parent.
        BiddingLoaderChain parent = new BiddingLoaderChain(new AdRequestParams(h, null));
        c.parentChain = parent;
        AdLoader a = loader(2, 0, true), other = loader(9, 0, true);
        a.sourceType = "a";
        c.addLoader(a);
        c.addLoader(other);
        Map<String, Double> prices = new HashMap<>();
        prices.put("a", 2.0);
        prices.put("b", 4.0);
        prices.put("c", -1.0);
        ReportSource source = new ReportSource(c);

        // After run, the test expects the following results. The empty key holds 3.0, and the best
        // price is "b" at 4. The negative "c" entry carries 4 with "b" as its fallback source. a's
        // entry has maxPrice 4 and is the same object as a.priceInfo. other, whose type "src9.0"
        // is not a key, gets 3.0, the value under the empty key.
        new AdReportTask(source, prices).run();

        assertEquals(Boolean.TRUE, h.priceChecks.get("slot"));
        assertEquals(3.0, prices.get(""), 0);
        PriceUtil.PriceInfo best = h.getRecord("slot").priceInfo;
        assertEquals("b", best.sourceType);
        assertEquals(4.0, best.price, 0);
        PriceUtil.PriceInfo negative = c.priceMap.get("c");
        assertEquals(4.0, negative.price, 0);
        assertEquals("b", negative.fallbackSourceType);
        assertEquals(4.0, c.priceMap.get("a").maxPrice, 0);
        assertSame(c.priceMap.get("a"), a.priceInfo);
        assertEquals(3.0, other.priceInfo.price, 0);
        assertSame(c.priceMap, parent.priceMap);
        assertSame(best, parent.bestPriceInfo);
        assertTrue(h.pricesDistributed);
        // The reported flag is polled rather than asserted at once, so it may be set after run
        // returns.
        await(() -> source.reported);
    }

    @Test
    public void loadTaskPicksByPriceAgainstThePairAndTheBidFloor() {
        XYAdHandler h = handler("load");
        AdController c = controller(h);
        // The chain is a(3) then b(2), with a current, and the shared cache offers x at 5. Running
        // the task is expected to leave x as the only loader, with a as its replaceTarget, x as
        // current and busy set.
        AdLoader a = loader(3, 0, true), b = loader(2, 1, true), x = loader(5, 0, true);
        c.addLoader(a);
        c.addLoader(b);
        c.currentLoader = a;
        LoaderFactoryHolder.Companion.getSharedCache().put(h.getSharedCacheKey(), x);
        new AdLoadTask(c).run();
        assertSame(x, c.firstLoader);
        assertNull(x.nextLoader);
        assertSame(a, x.replaceTarget);
        assertSame(x, c.currentLoader);
        assertTrue(c.busy);

        XYAdHandler h2 = handler("floor");
        // With bidding on and a floor of 6, the cached 5 is below the floor. The chain is cut to
        // a2 alone and fallbackUsed is set.
        h2.biddingEnabled = true;
        h2.bidFloor = 6.0;
        AdController c2 = controller(h2);
        AdLoader a2 = loader(3, 0, true);
        c2.addLoader(a2);
        c2.addLoader(loader(2, 1, true));
        c2.currentLoader = a2;
        LoaderFactoryHolder.Companion.getSharedCache().put(h2.getSharedCacheKey(), loader(5, 0, true));
        new AdLoadTask(c2).run();
        assertSame(a2, c2.firstLoader);
        assertNull(a2.nextLoader);
        assertTrue(c2.fallbackUsed);

        XYAdHandler h3 = handler("first");
        AdController c3 = controller(h3);
        // The current loader l costs 2, but the first loader f costs 8, above the cached 5.
        // Nothing is swapped in, x3 stays unchained and busy stays false.
        AdLoader f = loader(8, 0, true), l = loader(2, 1, true), x3 = loader(5, 0, true);
        c3.addLoader(f);
        c3.addLoader(l);
        c3.currentLoader = l;
        LoaderFactoryHolder.Companion.getSharedCache().put(h3.getSharedCacheKey(), x3);
        new AdLoadTask(c3).run();
        assertSame(f, c3.firstLoader);
        assertNull(x3.chain);
        assertFalse(c3.busy);
    }

    @Test
    public void launchManagerWaitsForInitCountsDownWhileVisibleAndReports() {
        AppConfig config = new AppConfig();
        config.adSettings = new AppConfig.AdSettings();
        // launchEnabled 1 switches the launch manager on. register with a null first argument does
        // not add the callback until init has run.
        config.adSettings.launchEnabled = 1;
        ConfigManager.config = config;
        List<String> heard = new ArrayList<>();
        AdLoadCallback callback = (type, price, remaining) -> heard.add(type + "/" + price + "/" + (remaining > 0));
        AdLaunchManager.register(null, callback);
        assertFalse(AdLaunchManager.callbacks.contains(callback));

        AdLaunchManager m = new AdLaunchManager();
        AdLoader ad = loader(7.5, 0, true);
        ad.adType = 3;
        AdCacheItem item = new AdCacheItem(ad);
        // Puts a loaded item for ad type 3, priced 7.5, into the manager's handler before init.
        m.handler.loadedItems.put(3, item);
        m.init();
        try {
            assertTrue(AdLaunchManager.callbacks.contains(callback));
            // After 61 simulated seconds, the callback hears type 3, price 7.5 and a positive
            // remaining count. The item is also expired and a report is logged.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertEquals(Arrays.asList("3/7.5/true"), heard);
            assertTrue(item.expired);
            assertFalse(ShadowLog.getLogsForTag(ReportSender.TAG).isEmpty());

            heard.clear();
            AppStateManager app = AppStateManager.getInstance();
            // Time counts only in the foreground. 30 s in the foreground plus 61 s in the
            // background fire nothing, and a further 61 s in the foreground fires once.
            app.onForeground(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            app.onBackground(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertTrue(heard.isEmpty());
            app.onForeground(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertEquals(1, heard.size());
        } finally {
            // The manager is registered on EventBus and in the app state listeners, so both are
            // undone here to stop it reacting in later tests.
            EventBus.getDefault().unregister(m);
            AppStateManager.getInstance().listeners.remove(m);
        }
    }

    @Test
    public void biddingResponseFailuresReachBidFailRunnable() throws Exception {
        CsjBiddingLoader bidder = new CsjBiddingLoader();
        CsjBiddingLoader.ResponseHandler owner = new CsjBiddingLoader.ResponseHandler(bidder);
        List<String> urls = Arrays.asList("u");
        // A response with an empty code but an adm still fails, with code "512", and keeps the
        // adm. The second response fails with its own code and message.
        new BiddingResponseRunnable(owner, new CSJS2SBiddingBean.Resp("", "adm", "2.5", urls, urls, "")).run();
        // Polled because the failure may be recorded after run returns.
        await(() -> bidder.failCode != null);
        assertEquals("512", bidder.failCode);
        assertEquals("adm", bidder.adm);

        CsjBiddingLoader bidder2 = new CsjBiddingLoader();
        new BiddingResponseRunnable(new CsjBiddingLoader.ResponseHandler(bidder2),
                new CSJS2SBiddingBean.Resp("40001", "", "1", urls, urls, "no ad")).run();
        await(() -> bidder2.failCode != null);
        assertEquals("40001", bidder2.failCode);
        assertEquals("no ad", bidder2.failMessage);
    }

    @Test
    public void removingTheAdViewReleasesItsLoader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        ObservableRemoveView view = new ObservableRemoveView(activity);
        AdLoader loader = loader(1, 0, true);
        // The view is attached first so that removeView really detaches it. Removal is expected to
        // fire onRemoveListener, which destroys the loader.
        view.onRemoveListener = new AdRemoveListener(loader);
        root.addView(view);
        root.removeView(view);
        assertTrue(loader.destroyed);
    }
}
