/*
 * Manages the launch ad countdown and tells registered callbacks when ads are loaded. Callbacks
 * that register before init are queued in pendingList, and init replays them through register.
 * After init, register checks the config flag, stores the callback in the static callbacks list
 * and posts a start-check event. The main-thread subscriber starts a 60-second countdown only when
 * both initialized and launched are set, and its finish hands off to the EventHandler. Visibility
 * changes start or cancel the countdown, and reportLoaded pushes price and remaining cache time to
 * every stored callback, then sends a statistics report.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.xiang.yun.major.adcore.ad.lifecycle.LaunchCallbackObserver;
import com.xiang.yun.major.adcore.ad.lifecycle.PendingLaunchObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AdLaunchManager implements VisibilityListener, AdEventListener {
    /**
     * Callbacks added by register after init when launch is enabled; reportLoaded notifies each of
     * them, and they are added without the class lock.
     */
    public static final List<AdLoadCallback> callbacks = new ArrayList<>();
    public static volatile boolean initialized = false;
    /**
     * Set by any post-init register call, even when launch is disabled; checkStartEvent needs it
     * together with initialized before it starts the countdown.
     */
    public static volatile boolean launched = false;

    /**
     * Written in register and drained in init, both while holding the AdLaunchManager class lock.
     */
    public static List<PendingLoad> pendingList = new ArrayList<>();

    public final EventHandler handler = new EventHandler(this);
    /**
     * Runs for 60000 ms with ticks every 1000 ms; it can be started again by repeated start events
     * and is stopped by cancelLaunch.
     */
    public final LaunchCountdown countdown = new LaunchCountdown(60000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            LogUtil.text("");
            LogUtil.text("");
            LogUtil.text("");
        }

        @Override
        public void onFinish(int total) {
            // A total of Integer.MAX_VALUE is logged as a fixed text in place of the number.
            String finish = TextHelper.builder("").append(LogUtil.text("")).append(total == Integer.MAX_VALUE ? LogUtil.text("") : total).append(LogUtil.text("")).append(Thread.currentThread().getName()).toString();
            ThreadUtils.post(AdLaunchManager.this.handler::dispatchResult);
        }
    };

    public static void postCheckStart(boolean start) {
        EventDispatcher.getDefault().post(new CheckStartEvent(start));
    }

    public static void register(@Nullable LifecycleOwner owner, @NonNull AdLoadCallback callback) {
        if (!initialized) {
            LogUtil.text("");
            LogUtil.text("");
            synchronized (AdLaunchManager.class) {
                pendingList.add(new PendingLoad(owner, callback));
            }
            // The observer is attached even while queued, so the owner's lifecycle can act on the
            // pending callback before init.
            if (owner != null) {
                owner.getLifecycle().addObserver(new PendingLaunchObserver(owner, callback));
            }
            return;
        }
        // Set before the enabled check, so a disabled config still marks the manager as launched.
        launched = true;
        if (!isEnabled()) {
            if (TextHelper.compare("", "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        callbacks.add(callback);
        LogUtil.text("");
        String str = LogUtil.text("") + callback;
        if (owner != null) {
            owner.getLifecycle().addObserver(new LaunchCallbackObserver(callback));
        } else {
            String start = TextHelper.builder("").append(LogUtil.text("")).append(callback).toString();
        }
        // Goes through EventDispatcher, so checkStartEvent runs on the main thread and not inside
        // this call.
        postCheckStart(true);
    }

    public static boolean isEnabled() {
        final AppConfig config = ConfigManager.getConfig();
        return config != null
                && config.adSettings != null
                && config.adSettings.launchEnabled == 1;
    }

    public void init() {
        // Set before the replay below so each replayed register takes the initialized path;
        // otherwise it would add to pendingList while the loop iterates it.
        initialized = true;
        AppStateManager.getInstance().listeners.add(this);
        // Registration is needed for checkStartEvent to receive the CheckStartEvent posts.
        EventDispatcher.getDefault().register(this);
        synchronized (AdLaunchManager.class) {
            if (pendingList.size() != 0) {
                LogUtil.text("");
                LogUtil.text("");
                for (PendingLoad pendingLoad : pendingList) {
                    // Entries already flagged added are skipped, and the clear below drops them as
                    // well.
                    if (pendingLoad.added) {
                        continue;
                    }
                    register(PendingLoad.getOwner(pendingLoad), pendingLoad.callback);
                }
                // Clearing after the replay stops a second init call from registering the same
                // callbacks twice.
                pendingList.clear();
            }
        }
    }

    /**
     * 处理启动检查事件：开始或取消倒计时
     *
     * @param event CheckStartEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(CheckStartEvent event) {
        boolean start = event.start;
        if (start) {
            if (!initialized || !launched) {
                if (!initialized) {
                    LogUtil.text("");
                    LogUtil.text("");
                } else {
                    LogUtil.text("");
                    LogUtil.text("");
                }
            } else {
                countdown.start();
            }
        } else {
            // A false event cancels the countdown whatever the flags are.
            cancelLaunch();
            LogUtil.text("");
            LogUtil.text("");
        }
    }

    /**
     * 如果已启用， 触发检查事件
     **/
    public void checkStartIfEnabled() {
        if (AdLaunchManager.isEnabled()) {
            checkStartEvent(new CheckStartEvent(true));
        } else {
            LogUtil.text("");
            LogUtil.text("");
        }
    }

    /**
     * An empty map returns at once; each item is marked expired before its callbacks run.
     */
    public void reportLoaded(HashMap<Integer, AdCacheItem> loadedItems) {
        if (loadedItems.size() == 0) return;
        for (Map.Entry<Integer, AdCacheItem> item : loadedItems.entrySet()) {
            final AdCacheItem value = item.getValue();
            value.expired = true;
            LogUtil.text("");
            LogUtil.text("");
            LogUtil.text("");
            LogUtil.text("");

            final int finalType = value.loader.adType;
            final double finalPrice = value.loader.getPrice();
            // 剩余缓存有效时间（毫秒）
            long elapsed = SystemClock.elapsedRealtime() - value.cacheTime;
            // With expireMinutes 30 the lifetime is 1800000 ms, so an item cached 600000 ms ago
            // reports 1200000, and one cached 2000000 ms ago clamps to 0.
            final long remaining = Math.max(0L, value.loader.expireMinutes * 60L * 1000L - elapsed);

            if (callbacks.size() == 0) {
                LogUtil.text("");
                LogUtil.text("");
            } else {
                for (AdLoadCallback callback : callbacks) {
                    // Values are copied to finals for the lambda, so every callback gets the same
                    // type, price and remaining time on the main thread.
                    ThreadUtils.runOnMain(() -> callback.onLoaded(finalType, finalPrice, remaining));
                }
            }

            AdStatisticsBean statisticsAdBean = value.loader.getStatisticsAdBean();
            // With no statistics bean only the report is skipped; the callbacks have already been
            // notified.
            if (statisticsAdBean == null) {
                continue;
            }
            JSONObject base = new JSONObject();
            try {
                ReportSender.fillBase(statisticsAdBean, base);

                base.put(LogUtil.text(""), statisticsAdBean.getRequestTime());
                base.put(LogUtil.text(""), statisticsAdBean.getLoadTime());
                base.put(LogUtil.text(""), statisticsAdBean.getShowTime());

                ReportSender.fillExtra(base, statisticsAdBean);

                ReportSender.getSender().send(LogUtil.text(""), base);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        final AppConfig config = ConfigManager.getConfig();
        // A startMode of 1 turns off all visibility handling, including cancellation.
        boolean enableAdConfig = config != null && config.adSettings != null && config.adSettings.startMode == 1;

        TextHelper.concat("", "", "");

        if (enableAdConfig) {
            return;
        }
        if (visibility) {
            if (AdLaunchManager.isEnabled()) {
                // checkStartIfEnabled checks isEnabled again before it builds the start event.
                checkStartIfEnabled();
            } else {
                LogUtil.text("");
                LogUtil.text("");
            }
        } else {
            cancelLaunch();
        }
    }

    /**
     * 取消倒计时
     */
    public void cancelLaunch() {
        countdown.cancel();
    }

    /**
     * Queue entry holding an optional lifecycle owner and its callback until init replays it.
     */
    public static final class PendingLoad {

        public LifecycleOwner owner;
        public boolean added;
        public AdLoadCallback callback;

        public PendingLoad(LifecycleOwner owner, AdLoadCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        public static LifecycleOwner getOwner(PendingLoad pendingLoad) {
            return pendingLoad.owner;
        }
    }

}
