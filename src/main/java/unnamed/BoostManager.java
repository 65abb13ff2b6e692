/*
 * Keeps one shared instance that loads the running apps, filters them for display and closes the
 * ones chosen, doing the work on its own HandlerThread. Messages reaching BoostHandler store the
 * latest whitelist beans and then refresh the list or start a boost. refreshRunningApps reads from
 * the loader with a one-minute cache, and buildAndSendList turns that cache into a filtered,
 * pre-selected list sent through notifyMessage. scheduleKill posts a delayed runnable that closes
 * apps, records each kill time in killTimestamps and reports progress, and buildAndSendList and
 * notifyKillResult later use those times to hide the closed apps. Temperature readings run on a
 * separate plain thread with their own two-minute cache.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lorvaria.base.bean.appinfo.AppInfoBean;
import com.lorvaria.cleaner.module.home.boost.consts.IBoostConsts;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Set;

/**
 * 加速管理器
 */
public class BoostManager extends BaseManager {
    /**
     * 上次加载正在运行应用时间点
     */
    public long lastLoadTime = 0;
    /**
     * 正在运行的应用列表缓存，包含系统应用
     */
    public ArrayList<BoostAppInfo> runningApps;
    /**
     * 加速白名单，包含默认桌面应用
     */
    public ArrayList<String> whiteList;
    /**
     * 当前是否已取消清理
     */
    public boolean cancelled;
    /**
     * 待清理应用列表
     */
    public ArrayList<BoostAppInfo> pendingApps;
    /**
     * 当前待清理的应用索引
     */
    public int pendingIndex;
    /**
     * 当前应用
     */
    public BoostAppInfo currentApp;
    /**
     * 已关闭应用数量
     */
    public int killedCount;
    /**
     * 释放的内存
     */
    public long freedMemory;
    /**
     * 为true时，收到白名单后刷新正在运行应用
     */
    public boolean needsRefresh = false;
    /**
     * 刷新时是否忽略缓存
     */
    public boolean forceRefresh = false;
    //正在运行应用加载器
    public AppLoader appLoader;
    //存储最近关闭的应用及关闭时间
    public HashMap<String, Long> killTimestamps;
    /**
     * Created once by getInstance and never replaced.
     */
    public static BoostManager instance;
    /**
     * Started in the constructor, and its looper backs handler, so BoostHandler messages and the
     * kill runnable all run on this one thread.
     */
    public HandlerThread workerThread;
    public Handler handler;
    public Context appContext;
    /**
     * Replaced by each 20101 or 20303 message and set to null by 20201; entries whose
     * isInWhiteList is true are dropped from the list that buildAndSendList sends.
     */
    public ArrayList<AppInfoBean> whiteAppBeans;
    /**
     * Last CPU temperature read, reused while less than two minutes old.
     */
    public double temperature;
    public long lastTemperatureTime;
    /**
     * Set by markScanTime; for two minutes afterwards updateTemperature reports a value lowered by
     * 10%.
     */
    public long lastScanTime;

    /**
     * Only the application context is stored, so an Activity passed in is not held by the shared
     * instance.
     */
    public BoostManager(Context context) {
        super();
        Initializer.init();
        appContext = context.getApplicationContext();
        workerThread = new HandlerThread("com.lorvaria.cleaner.module.home.boost.BoostManager");
        workerThread.start();
        handler = new BoostHandler(workerThread.getLooper());
        // The process loader is chosen by API level: below Android N the legacy provider is used,
        // from N on the modern one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            appLoader = new LegacyProcessProvider(appContext);
        } else {
            appLoader = new ModernProcessProvider(appContext);
        }
        // Registering the handler lets AppStateMonitor deliver the 20101, 20303 and 20201 messages
        // that BoostHandler reacts to.
        AppStateMonitor.getInstance(context).addHandler(handler);
        killTimestamps = new HashMap<>();
    }

    /**
     * Lazy singleton guarded by the class lock; only the context of the first call is used, and
     * later contexts are ignored.
     */
    public synchronized static BoostManager getInstance(Context context) {
        if (instance == null) {
            instance = new BoostManager(context);
        }
        return instance;
    }

    /**
     * 重置待处理停止的应用
     */
    public final void resetPending() {
        pendingApps = null;
        currentApp = null;
        // An index of -1 means no pending app is being handled; the kill runnable adds one to
        // start at index 0.
        pendingIndex = -1;
    }

    /**
     * 删除最近加速关闭的应用
     */
    public final void purgeRecentlyKilled() {
        // Does nothing until a running-app cache exists.
        if (runningApps == null || killTimestamps == null) {
            return;
        }
        Set<String> packageNames = killTimestamps.keySet();
        long now = System.currentTimeMillis();
        // Expired keys are collected first and removed in a second loop, because removing from the
        // map while iterating its keySet would throw ConcurrentModificationException.
        ArrayList<String> overTime = new ArrayList<>();
        for (String key : packageNames) {
            // Entries older than 60000 ms are dropped first. An app killed at time t stays hidden
            // from the running list until t + 60000, and is purged by the first call after that.
            if (now - killTimestamps.get(key) > 60000L) {
                overTime.add(key);
            }
        }
        for (String key : overTime) {
            killTimestamps.remove(key);
        }
        BoostAppInfo appInfo;
        packageNames = killTimestamps.keySet();
        // Walks the cache backwards so a removal does not shift entries not yet visited; the cache
        // itself is changed, so a recently closed app vanishes from runningApps, not only from one
        // sent list.
        for (int i = runningApps.size() - 1; i >= 0; i--) {
            appInfo = runningApps.get(i);
            String packageName = appInfo.getPackageName();
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            for (String key : packageNames) {
                if (packageName.equals(key)) {
                    runningApps.remove(appInfo);
                    break;
                }
            }
        }
    }

    /**
     * 删除所有的系统应用
     */
    public final void removeSystemApps(ArrayList<BoostAppInfo> apps) {
        if (IBoostConsts.IGNORED_PACKAGES == null) {
            // 当不设置过滤应用的时候，不需要进行后续过滤
            return;
        }
        // The pre-decrement visits indexes from size - 1 down to 0, for example 2, 1, 0 for three
        // apps, so removals are safe while looping.
        int size = apps.size();
        while (--size >= 0) {
            BoostAppInfo appInfo = apps.get(size);
            String packageName = appInfo.getPackageName();
            // A plain prefix match, so any package beginning with "android" or "com.android" is
            // dropped; this filter is also skipped when IGNORED_PACKAGES is null.
            if (packageName.startsWith("com.android") || packageName.startsWith("android")) {
                apps.remove(appInfo);
                continue;
            }
            for (String s : IBoostConsts.IGNORED_PACKAGES) {
                if (s.equals(packageName)) {
                    apps.remove(appInfo);
                }
            }
        }
    }

    /**
     * 在处理线程中运行Runnable
     */
    public final void runOnHandler(Runnable r) {
        // Without a handler the runnable is silently dropped.
        if (handler == null) {
            return;
        }
        // On the worker thread the runnable runs at once, in order with the current message; from
        // any other thread it is queued.
        if (Looper.myLooper() == handler.getLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    public void sendCleanDone() {
        notifyEvent(30504);
    }

    /**
     * 刷新正在运行应用
     *
     * @param ignoreCache 是否忽略缓存
     */
    public final void refreshRunningApps(final boolean ignoreCache) {
        // Without a context or loader, event 30102 is sent and nothing is loaded.
        if (appContext == null || appLoader == null) {
            notifyEvent(30102);
            return;
        }
        boolean needReload;
        //超过1分钟后可重新获取
        if (System.currentTimeMillis() - lastLoadTime > 1000 * 60) {
            needReload = true;
        } else {
            //缓存为空时重新获取
            needReload = runningApps == null || runningApps.isEmpty();
        }
        // ignoreCache forces a reload; for example, with five apps cached 30 s ago there is no
        // reload unless it is true, while a cache 90 s old is always reloaded.
        needReload = ignoreCache || needReload;
        if (needReload) {
            // The loader's return value fills the cache at once, and the callback replaces it
            // later and sends the list again as 30101.
            runningApps = appLoader.loadRunningApps(Thread.NORM_PRIORITY, new AppLoader.Callback() {
                @Override
                public void onLoaded(ArrayList<BoostAppInfo> appInfos) {
                    runningApps = appInfos;
                    //缓存更新完成，重新发送列表
                    buildAndSendList(30101);
                }
            });
            // The time is taken when loading starts, not when the callback arrives.
            lastLoadTime = System.currentTimeMillis();
        }
        //立即返回缓存，通知前端
        buildAndSendList(30102);
    }

    /**
     * 过滤列表并按照白名单规则设置状态
     */
    public final void buildAndSendList(int msgId) {
        // Purging first changes the shared cache itself; the filtering below works on a copy.
        purgeRecentlyKilled();
        ArrayList<BoostAppInfo> list = new ArrayList<>();
        if (runningApps != null && !runningApps.isEmpty()) {
            list.addAll(runningApps);
        }
        //删除系统应用
        removeSystemApps(list);
        //从list中删除白名单
        if (!list.isEmpty() && whiteAppBeans != null && !whiteAppBeans.isEmpty()) {
            // Iterates a snapshot of whiteAppBeans, so replacing or changing that list meanwhile
            // does not affect this loop.
            ArrayList<AppInfoBean> beans = new ArrayList<>(whiteAppBeans);
            for (AppInfoBean bean : beans) {
                if (bean == null || !bean.isInWhiteList()) {
                    continue;
                }
                // Removes every entry matching the bean's package, walking backwards so removals
                // do not skip entries.
                for (int i = list.size() - 1; i >= 0; i--) {
                    BoostAppInfo info = list.get(i);
                    if (info.getPackageName().equals(bean.getPackageName())) {
                        list.remove(info);
                    }
                }
            }
        }
        //按推荐白名单设置应用状态
        if (!list.isEmpty()) {
            // The recommended whitelist is built only once and kept for the life of the instance.
            if (whiteList == null && appContext != null) {
                whiteList = new ArrayList<>();
                String result = AssetReader.readText(appContext, "app_recommond_white.txt");
                // One package per line; stripping "\r" lets files with Windows line endings still
                // match package names exactly.
                String[] whites = result.split("\n");
                for (String white : whites) {
                    whiteList.add(white.replace("\r", ""));
                }
                //把默认的launcher应用放进去
                String launcher = null;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                PackageManager mPackageManager = appContext.getPackageManager();
                // Resolving the HOME intent gives the default launcher, which is added so it is
                // marked recommended like the asset entries.
                ResolveInfo resolveInfo = mPackageManager.resolveActivity(intent, 0);
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo != null) {
                    launcher = activityInfo.packageName;
                }
                if (launcher != null) {
                    whiteList.add(launcher);
                }
            }
            if (whiteList != null && !whiteList.isEmpty()) {
                String packageName;
                for (BoostAppInfo info : list) {
                    packageName = info == null ? null : info.getPackageName();
                    if (TextUtils.isEmpty(packageName)) {
                        continue;
                    }
                    // Recommended apps start unselected and all others selected; for example the
                    // launcher gets recommendWhite true and selected false.
                    info.recommendWhite = whiteList.indexOf(info.getPackageName()) != -1;
                    info.setSelected(!info.isRecommendWhite());
                }
            }
        }
        Message msg = new Message();
        msg.what = msgId;
        // The receiver gets the filtered copy, with what set to the caller's id, 30101 or 30102.
        msg.obj = list;
        notifyMessage(msg);
    }

    /**
     * 延时进行关闭操作
     *
     * @param isNormalBoost 是否普通加速
     */

    public void scheduleKill(final ArrayList<BoostAppInfo> apps, boolean isNormalBoost) {
        Message msg = new Message();
        msg.what = 30200;
        msg.obj = apps;
        // arg1 is 1 only for a normal boost on a device where canForceStop is true; every other
        // case sends 2, and the runnable below takes its path from the same flag.
        boolean useRootKill = isNormalBoost && DeviceUtils.canForceStop(appContext);
        if (useRootKill) {
            msg.arg1 = 1;
        } else {
            msg.arg1 = 2;
        }
        notifyMessage(msg);
        // Cleared before the runnable is posted; setting it true later stops the loop at its next
        // check.
        this.cancelled = false;
        Runnable killRunnable = new Runnable() {
            @Override
            public void run() {
                // An empty or null list still produces a result message, with mode 2 and no list.
                if (appContext == null || apps == null || apps.isEmpty()) {
                    notifyKillResult(2, null);
                    return;
                }
                // In this path every app goes to killBackgroundProcesses, whether or not it is
                // killable.
                if (!useRootKill) {
                    ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
                    Random random = new Random();
                    // The copy is what the final result message reports.
                    ArrayList<BoostAppInfo> killed = new ArrayList<BoostAppInfo>();
                    if (apps != null) {
                        killed.addAll(apps);
                    }
                    long freed = 0;
                    // Counting from 1 makes the first progress message carry arg1 = 1.
                    int count = 1;
                    for (BoostAppInfo killedApp : killed) {
                        am.killBackgroundProcesses(killedApp.getPackageName());
                        if (killTimestamps != null) {
                            killTimestamps.put(killedApp.getPackageName(), System.currentTimeMillis());
                        }
                        //累加已释放内存
                        freed += killedApp.getMemorySize();
                        // The check follows the kill and its timestamp, so the app just closed is
                        // already recorded and its memory counted, but no progress or result
                        // message is sent.
                        if (cancelled) {
                            resetPending();
                            return;
                        }
                        Message msg = new Message();
                        msg.what = 30202;
                        msg.obj = freed;
                        msg.arg1 = count++;
                        notifyMessage(msg);
                        try {
                            // A random pause of 0 to 200 ms between apps; it blocks the worker
                            // thread, so other handler messages wait until the loop ends.
                            Thread.sleep((long) (random.nextFloat() * 200));
                        } catch (InterruptedException e) {//ignore
                        }
                    }
                    notifyKillResult(2, killed);
                    return;
                }
                String packageName;
                // In this path only killable apps are closed directly; the rest are gathered to be
                // opened one at a time in their details screen.
                pendingApps = new ArrayList<BoostAppInfo>();
                ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
                killedCount = 0;
                freedMemory = 0;
                Random random = new Random();
                for (BoostAppInfo killedApp : apps) {
                    if (!killedApp.isKillable()) {
                        pendingApps.add(killedApp);
                        continue;
                    }
                    am.killBackgroundProcesses(killedApp.getPackageName());
                    if (killTimestamps != null) {
                        killTimestamps.put(killedApp.getPackageName(), System.currentTimeMillis());
                    }
                    killedCount++;
                    // Unlike the other path, cancelling here happens before the app's memory is
                    // added to freedMemory.
                    if (cancelled) {
                        resetPending();
                        return;
                    }
                    //累加已释放内存
                    freedMemory += killedApp.getMemorySize();
                    Message msg = new Message();
                    msg.what = 30202;
                    msg.obj = freedMemory;
                    msg.arg1 = killedCount;
                    notifyMessage(msg);
                    try {
                        Thread.sleep((long) (random.nextFloat() * 200));
                    } catch (InterruptedException e) {//ignore
                    }
                }
                // Starts at -1 and steps to 0, so the loop begins at the first pending app.
                pendingIndex = -1;
                boolean pendingOpened = false;
                if (appContext != null) {
                    pendingIndex = pendingIndex + 1;
                    // Skips empty names and the settings package, opens the first other app,
                    // counts it as closed and stops; with pending [settings, X, Y], index 0 is
                    // skipped, X is opened with pendingIndex 1, and Y is not handled here.
                    while (pendingApps != null && pendingIndex < pendingApps.size()) {
                        currentApp = pendingApps.get(pendingIndex);
                        packageName = currentApp.getPackageName();
                        if (TextUtils.isEmpty(packageName) || packageName.equals("com.android.settings")) {
                            //过滤设置界面，不然看到的是空的
                            pendingIndex++;
                            continue;
                        }
                        AppLauncher.openAppDetails(appContext, packageName);
                        killedCount = killedCount + 1;
                        if (cancelled) {
                            resetPending();
                            break;
                        }
                        //累加已释放内存
                        freedMemory += currentApp.getMemorySize();
                        Message msg = new Message();
                        msg.what = 30202;
                        msg.arg1 = killedCount;
                        msg.obj = freedMemory;
                        notifyMessage(msg);
                        //每次只处理一个待清理应用
                        pendingOpened = true;
                        break;
                    }
                }
                // Reached with no app opened when no app is pending, when every one is skipped, or
                // after a cancel in the loop above; each case sends result 1 and resets the
                // pending state.
                if (!pendingOpened) {
                    notifyKillResult(1, null);
                    resetPending();
                }
            }
        };
        if (handler != null) {
            // The work starts on the worker thread 500 ms after the 30200 message has been sent.
            handler.postDelayed(killRunnable, 500);
        }
    }

    public void notifyKillResult(int what, ArrayList<BoostAppInfo> killedApps) {
        // Purging first removes the apps just timestamped from runningApps; arg1 is 2 for the path
        // that closes every app directly and 1 for the other.
        purgeRecentlyKilled();
        Message msg = new Message();
        msg.what = 30201;
        msg.obj = killedApps;
        msg.arg1 = what;
        notifyMessage(msg);
    }

    /**
     * 处理消息
     */
    public class BoostHandler extends Handler {
        public BoostHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20101://更新白名单，按需刷新正在运行应用
                    whiteAppBeans = (ArrayList<AppInfoBean>) msg.obj;
                    // needsRefresh is one-shot: it causes a single refresh using forceRefresh and
                    // is then cleared.
                    if (needsRefresh) {
                        refreshRunningApps(forceRefresh);
                        needsRefresh = false;
                    }
                    break;
                case 20303:
                    whiteAppBeans = (ArrayList<AppInfoBean>) msg.obj;
                    boostNow();
                    break;
                case 20201://发起加速
                    // Clearing the beans means no app is removed for being whitelisted during this
                    // boost.
                    whiteAppBeans = null;
                    startBoost(true);
                    break;
            }
        }
    }

    /**
     * 标记扫描时间
     */
    public void markScanTime() {
        lastScanTime = System.currentTimeMillis();
    }

    public void sendBoostFinished() {
        notifyEvent(30505);
    }

    public void boostNow() {
        startBoost(false);
    }

    /**
     * 开始清理
     *
     * @param isNormalBoost 是否普通加速
     */
    public void startBoost(boolean isNormalBoost) {
        // The start event is sent on the caller's thread before the task runs or is queued.
        notifyEvent(30100);
        runOnHandler(new BoostTask(this, isNormalBoost));
    }

    /**
     * 更新温度信息
     */
    public void updateTemperature() {
        // Event 30300 is sent at once, and the reading is reported later as 30301 from a new plain
        // thread rather than the handler.
        notifyEvent(30300);
        new Thread() {
            @Override
            public void run() {
                double temperatureCache;
                // A reading less than two minutes old is reused instead of calling
                // getCpuTemperature again.
                if (System.currentTimeMillis() - lastTemperatureTime < 2 * 60 * 1000) {
                    temperatureCache = temperature;
                } else {
                    temperatureCache = DeviceUtils.getCpuTemperature();
                    lastTemperatureTime = System.currentTimeMillis();
                    temperature = temperatureCache;
                }
                boolean lastBoostOver2Min = System.currentTimeMillis() - lastScanTime >= 2 * 60 * 1000;
                if (!lastBoostOver2Min) {
                    // Within two minutes of markScanTime the value is scaled by 0.9, for example
                    // 40.0 becomes 36.0.
                    temperatureCache = temperatureCache * 0.9f;
                }
                Message msg = new Message();
                msg.what = 30301;
                msg.obj = temperatureCache;
                // arg1 is 2 when a context exists and the "key_temperature" flag is true, which is
                // its default, otherwise 1.
                msg.arg1 = appContext != null && GuardUtil.getBoolean("key_temperature", true) ? 2 : 1;
                notifyMessage(msg);
            }
        }.start();
    }

    public void notifyBoostStopped() {
        notifyEvent(30506);
    }
}
