/*
 * Keeps app-wide flags, counters and timestamps in a persistent key-value store, each behind its
 * own getter or setter. Every read and most writes go through SpTable, which passes the key
 * unchanged to PrefsStore. Several setters instead write through AdLogger.putInt under the same
 * key. resetDailyIfNeeded ties the values together: it stamps a first-record time once and, when
 * the day changes, clears the daily counters and flags.
 */
package unnamed

import kotlin.random.Random

/**
 * 实现全局变量的缓存功能
 */
object AppSettings {


    /*============================ PrefManager ================================================*/

    private const val SP_TABLE_NAME = "sp_table_config"

    /**
     * Builds a new SpTable on every call; it holds no state, so a getSpTable().putInt(...) is seen
     * by a later getSpTable().getInt(...) on the same key.
     */
    fun getSpTable() = SpTable(SP_TABLE_NAME)

    /**
     * The name argument is neither kept nor used; every method forwards key and default to
     * PrefsStore, so all tables share one set of keys.
     */
    class SpTable(name: String) {

        // Getters return defaultValue when nothing is stored for the key; a null key is passed on
        // as is.
        fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
            return PrefsStore.getBoolean(key, defaultValue)
        }

        fun putBoolean(key: String?, value: Boolean) {
            PrefsStore.putBoolean(key, value)
        }

        fun getInt(key: String?, defaultValue: Int): Int {
            return PrefsStore.getInt(key, defaultValue)
        }

        fun putInt(key: String?, value: Int) {
            PrefsStore.putInt(key, value)
        }

        fun getLong(key: String?, defaultValue: Long): Long {
            return PrefsStore.getLong(key, defaultValue)
        }

        fun putLong(key: String?, value: Long) {
            PrefsStore.putLong(key, value)
        }
    }


    //------------------------上面都是辅助的一些成员变量与函数---------------------------------------------------------------------------------------------


    //------------------------下面正在使用的成员变量与函数---------------------------------------------------------------------


    //首次记录的时间 只在为0时写入
    private const val KEY_FIRST_RECORD_TIME = "kfoat_dkqweqfkdkdf"

    //上次每日重置的时间
    private const val KEY_LAST_RESET_TIME = "kfoatid_dkcvdffalsldf"

    /**
     * Written only by resetDailyIfNeeded, which sets it to false each new day; no getter for it
     * exists in this object.
     */
    private const val KEY_WIDGET_DAILY_LIMIT = "KEY_WIDGET_DAILY_LIMIT"

    /**
     * Only ever written here, to 0 through AdLogger.putInt during the daily reset.
     */
    private const val KEY_RESULT_PAGE_SHOW_TIMES = "KEY_RESULT_PAGE_SHOW_TIMES"

    /**
     * Zeroed each new day; no getter or setter for this key exists in this object.
     */
    private const val KEY_LEVITATED_SPHERE_SHOW_NUM = "KEY_LEVITATED_SPHERE_SHOW_NUM"


    //记录首次时间；与上次重置不在同一天时，把每天的计数和标记清零
    @JvmStatic
    fun resetDailyIfNeeded() {
        // now is read once and reused for the first-record stamp, the day comparison and the new
        // reset stamp, so all three agree.
        val now = System.currentTimeMillis()
        val firstTime = getSpTable().getLong(KEY_FIRST_RECORD_TIME, 0L)
        // 0 marks a missing first-record time; once it is written, later calls skip this branch,
        // so the stored value keeps the time of the first call.
        if (firstTime == 0L) {
            getSpTable().putLong(KEY_FIRST_RECORD_TIME, now)
        }
        val lastResetTime = getSpTable().getLong(KEY_LAST_RESET_TIME, 0L)
        // When the stored reset time and now fall on different days, the new stamp is written
        // first and then every daily value is cleared; on the same day nothing is written, so
        // repeated calls within one day change nothing.
        if (!TimeUtils.isSameDay(lastResetTime, now)) {
            getSpTable().putLong(KEY_LAST_RESET_TIME, now)
            // Flags go back to false and counts to 0; the wallpaper count is a Long, hence 0L.
            // Some writes go through AdLogger.putInt and the rest through SpTable.
            setShowHomeGuideMask(false)
            getSpTable().putBoolean(KEY_WIDGET_DAILY_LIMIT, false)
            AdLogger.putInt(KEY_RESULT_PAGE_SHOW_TIMES, 0)
            setArriveResultPage(0)
            setJunkCleanPage(0)
            setQuickenPage(0)
            setExitAppShowWidget(0)
            setWeChatWidgetClearShow(0)
            setResidentNotificationShowNum(0)
            setResidentNotificationTwoShowNum(0)
            getSpTable().putInt(KEY_LEVITATED_SPHERE_SHOW_NUM, 0)
            setWallpaperSet(false)
            setDeskTopWidgetShowNum(0)
            setWallpaperSetNum(0L)
            setTrackLocalNotificationNum(0)
        }
    }


    //用户打开结果页的次数 (每天重置)
    private const val KEY_ARRIVE_RESULT_PAGE = "KEY_ARRIVE_RESULT_PAGE"


    /**
     * Returns 0 until a count is stored, and again after each daily reset.
     */
    fun getArriveResultPage(): Int {
        return getSpTable().getInt(KEY_ARRIVE_RESULT_PAGE, 0)
    }


    /**
     * Writes through AdLogger.putInt, while the getter reads the same key through SpTable.
     */
    fun setArriveResultPage(value: Int) {
        AdLogger.putInt(KEY_ARRIVE_RESULT_PAGE, value)
    }


    private const val KEY_ARRIVE_SCAN_RESULT_PAGE = "KEY_ARRIVE_SCAN_RESULT_PAGE"

    /**
     * No setter for this key exists in this object, and the daily reset does not clear it.
     */
    fun getArriveScanResultPage() = getSpTable().getInt(KEY_ARRIVE_SCAN_RESULT_PAGE, 0)


    //应用打开次数
    private const val APP_OPEN_NUMBER = "APP_OPEN_NUMBER"

    /**
     * Not part of the daily reset; returns 0 when no count is stored.
     */
    fun getAppOpenNumber() = getSpTable().getInt(APP_OPEN_NUMBER, 0)


    //息屏新闻 开关 默认是开
    private const val KEY_LOCKSCREEN_NEWS_OPEN_OR_NOT = "KEY_LOCKSCREEN_NEWS_OPEN_OR_NOT"


    /**
     * An unset switch reads as true, so the feature counts as on until false is stored.
     */
    fun isLockscreenNewsOpen() = getSpTable().getBoolean(KEY_LOCKSCREEN_NEWS_OPEN_OR_NOT, true)


    //咨询开关 默认是开
    private const val KEY_CONSULTING_SWITCH = "KEY_CONSULTING_SWITCH"

    /**
     * Also defaults to true when unset.
     */
    fun isConsultingSwitchOpen() = getSpTable().getBoolean(KEY_CONSULTING_SWITCH, true)


    //常驻通知-显示的次数 (每天重置)
    private const val KEY_RESIDENT_NOTIFICATION_SHOW_NUM = "KEY_RESIDENT_NOTIFICATION_SHOW_NUM"

    /**
     * Set to 0 each new day by resetDailyIfNeeded through the setter below.
     */
    fun getResidentNotificationShowNum() =
        getSpTable().getInt(KEY_RESIDENT_NOTIFICATION_SHOW_NUM, 0)


    fun setResidentNotificationShowNum(value: Int) =
        getSpTable().putInt(KEY_RESIDENT_NOTIFICATION_SHOW_NUM, value)


    //第二种常驻通知-显示的次数 (每天重置)
    private const val KEY_RESIDENT_NOTIFICATION_TWO_SHOW_NUM =
        "KEY_RESIDENT_NOTIFICATION_TWO_SHOW_NUM"


    /**
     * Kept under its own key, apart from the first resident count, and cleared alongside it each
     * day.
     */
    fun getResidentNotificationTwoShowNum() =
        getSpTable().getInt(KEY_RESIDENT_NOTIFICATION_TWO_SHOW_NUM, 0)


    fun setResidentNotificationTwoShowNum(value: Int) =
        getSpTable().putInt(KEY_RESIDENT_NOTIFICATION_TWO_SHOW_NUM, value)


    //本地通知追踪的次数 (每天重置)
    private const val KEY_TRACK_LOCAL_NOTIFICATION_NUM = "KEY_TRACK_LOCAL_NOTIFICATION_NUM"

    fun getTrackLocalNotificationNum() =
        getSpTable().getInt(KEY_TRACK_LOCAL_NOTIFICATION_NUM, 0)

    fun setTrackLocalNotificationNum(value: Int) {
        AdLogger.putInt(KEY_TRACK_LOCAL_NOTIFICATION_NUM, value)
    }


    //桌面小组件显示的次数 (每天重置)
    private const val KEY_DESK_TOP_WIDGET_SHOW_NUM = "KEY_DESK_TOP_WIDGET_SHOW_NUM"

    /**
     * Zeroed each new day through setDeskTopWidgetShowNum.
     */
    fun getDeskTopWidgetShowNum() = getSpTable().getInt(KEY_DESK_TOP_WIDGET_SHOW_NUM, 0)

    fun setDeskTopWidgetShowNum(value: Int) {
        AdLogger.putInt(KEY_DESK_TOP_WIDGET_SHOW_NUM, value)
    }


    //小组件更新次数
    private const val WIDGET_UPDATE_NUMBER = "WIDGET_UPDATE_NUMBER"

    /**
     * Not part of the daily reset, so the count keeps its value across days.
     */
    fun getWidgetUpdateNumber() = getSpTable().getInt(WIDGET_UPDATE_NUMBER, 0)

    fun setWidgetUpdateNumber(value: Int) = getSpTable().putInt(WIDGET_UPDATE_NUMBER, value)


    //小组件是否设置成功
    private const val SETTING_WIDGET_SUCCESS = "SETTING_WIDGET_SUCCESS"

    /**
     * No getter reads this flag in this object.
     */
    fun setSettingWidgetSuccess(value: Boolean) =
        getSpTable().putBoolean(SETTING_WIDGET_SUCCESS, value)


    //一键垃圾清理页面 (每天重置)
    private const val KEY_JUNK_CLEAN_PAGE = "KEY_JUNK_CLEAN_PAGE"

    /**
     * Only a setter exists for this counter; the daily reset uses it to write 0.
     */
    fun setJunkCleanPage(value: Int) = getSpTable().putInt(KEY_JUNK_CLEAN_PAGE, value)


    //加速页面 (每天重置)
    private const val KEY_QUICKEN_PAGE = "KEY_QUICKEN_PAGE"

    /**
     * Only a setter exists; the daily reset writes 0 through it.
     */
    fun setQuickenPage(value: Int) = getSpTable().putInt(KEY_QUICKEN_PAGE, value)


    //退出应用 是否显示过小组件 (每天重置)
    private const val KEY_EXIT_APP_SHOW_WIDGET = "KEY_EXIT_APP_SHOW_WIDGET"


    /**
     * Stored as an Int; resetDailyIfNeeded writes 0 on each new day.
     */
    fun getExitAppShowWidget() = getSpTable().getInt(KEY_EXIT_APP_SHOW_WIDGET, 0)


    fun setExitAppShowWidget(value: Int) {
        AdLogger.putInt(KEY_EXIT_APP_SHOW_WIDGET, value)
    }


    //微信小组件清理通知是否显示过 (每天重置)
    private const val KEY_WE_CHAT_WIDGET_CLEAR_SHOW = "KEY_WE_CHAT_WIDGET_CLEAR_SHOW"

    fun getWeChatWidgetClearShow() = getSpTable().getInt(KEY_WE_CHAT_WIDGET_CLEAR_SHOW, 0)


    fun setWeChatWidgetClearShow(value: Int) {
        AdLogger.putInt(KEY_WE_CHAT_WIDGET_CLEAR_SHOW, value)
    }


    //图像修复一共多少张图片 首次读取时随机生成并保存
    private const val KEY_IMAGE_RESTORATION_PHOTO = "KEY_IMAGE_RESTORATION_PHOTO"


    /**
     * Generates the value lazily: 0 means nothing is stored, so a number from 20 to 500 inclusive
     * is drawn once and saved. That range excludes 0, so later calls return the saved number; a
     * first draw of 137 is returned on every later call. Storing 0 through the setter makes the
     * next call draw again.
     */
    fun getImageRestorationPhoto(): Int {
        var photos = getSpTable().getInt(KEY_IMAGE_RESTORATION_PHOTO, 0)
        if (photos == 0) {
            photos = (20..500).random(Random.Default)
            getSpTable().putInt(KEY_IMAGE_RESTORATION_PHOTO, photos)
        }
        return photos
    }


    /**
     * Writes through AdLogger.putInt under the same key the getter reads.
     */
    fun setImageRestorationPhoto(value: Int) {
        AdLogger.putInt(KEY_IMAGE_RESTORATION_PHOTO, value)
    }


    //主页引导蒙层 (每天重置)
    private const val KEY_SHOW_HOME_GUIDE_MASK = "KEY_SHOW_HOME_GUIDE_MASKasdasd"


    /**
     * No getter exists in this object; the daily reset writes false here.
     */
    fun setShowHomeGuideMask(value: Boolean) =
        getSpTable().putBoolean(KEY_SHOW_HOME_GUIDE_MASK, value)


    //配置是否是第一次进度条请求接口
    private const val KEY_CONFIG_FST_PROGRESS = "KEY_CONFIG_FST_PROGRESS"

    /**
     * Reads true until false is stored, so the first check reports a first request.
     */
    fun isConfigFstProgress() = getSpTable().getBoolean(KEY_CONFIG_FST_PROGRESS, true)

    fun setConfigFstProgress(value: Boolean) =
        getSpTable().putBoolean(KEY_CONFIG_FST_PROGRESS, value)


    //是否继续加载启动动画中的第一次请求配置等接口
    private const val KEY_CONTINUE_CONFIG_FST_PROGRESS = "KEY_CONTINUE_CONFIG_FST_PROGRESS"

    /**
     * Also defaults to true; neither progress flag is touched by the daily reset.
     */
    fun isContinueConfigFstProgress() =
        getSpTable().getBoolean(KEY_CONTINUE_CONFIG_FST_PROGRESS, true)

    fun setContinueConfigFstProgress(value: Boolean) =
        getSpTable().putBoolean(KEY_CONTINUE_CONFIG_FST_PROGRESS, value)


    //通知配置 下次刷新的间隔时间 默认为当前时间
    private const val KEY_CONFIG_NOTIFY_NEXT_REFRESH_INTERVAL_TIME =
        "KEY_CONFIG_NOTIFY_NEXT_REFRESH_INTERVAL_TIME"

    /**
     * With nothing stored, the default is the current time, so an unset value reads as a moment
     * just reached rather than 0.
     */
    fun getConfigNotifyNextRefreshIntervalTime() = getSpTable().getLong(
        KEY_CONFIG_NOTIFY_NEXT_REFRESH_INTERVAL_TIME, System.currentTimeMillis())


    //通知配置 首次点击的间隔时间
    private const val KEY_CONFIG_NOTIFY_FIRST_CLICK_INTERVAL_TIME =
        "KEY_CONFIG_NOTIFY_FIRST_CLICK_INTERVAL_TIME"

    /**
     * Unlike the refresh time above, this defaults to 0.
     */
    fun getConfigNotifyFirstClickIntervalTime() =
        getSpTable().getLong(KEY_CONFIG_NOTIFY_FIRST_CLICK_INTERVAL_TIME, 0L)


    private const val KEY_GO_HOME = "is_go_home"

    /**
     * Write-only here; no getter for this key exists in this object.
     */
    fun setGoHome(value: Boolean) = getSpTable().putBoolean(KEY_GO_HOME, value)


    //是否设置过壁纸 (每天重置)
    private const val KEY_SET_WALLPAPER = "KEY_SET_WALLPAPER"

    /**
     * Set back to false by resetDailyIfNeeded on each new day.
     */
    fun isWallpaperSet() = getSpTable().getBoolean(KEY_SET_WALLPAPER, false)

    fun setWallpaperSet(value: Boolean) = getSpTable().putBoolean(KEY_SET_WALLPAPER, value)


    //设置壁纸的次数 (每天重置)
    private const val KEY_SET_WALLPAPER_NUM = "KEY_SET_WALLPAPER_NUM"

    /**
     * Stored as a Long, unlike the Int counters; the daily reset writes 0L through
     * setWallpaperSetNum.
     */
    fun getWallpaperSetNum() = getSpTable().getLong(KEY_SET_WALLPAPER_NUM, 0L)

    fun setWallpaperSetNum(value: Long) = getSpTable().putLong(KEY_SET_WALLPAPER_NUM, value)


    private const val KEY_SET_WALLPAPER_NUM_2 = "KEY_SET_WALLPAPER_NUM_2"

    /**
     * A second wallpaper count under its own key; it is not part of the daily reset.
     */
    fun getWallpaperSetNum2() = getSpTable().getLong(KEY_SET_WALLPAPER_NUM_2, 0L)

    fun setWallpaperSetNum2(value: Long) = getSpTable().putLong(KEY_SET_WALLPAPER_NUM_2, value)


    private const val KEY_WALLPAPER_DEATH = "KEY_WALLPAPER_DEATH"

    /**
     * Write-only in this object.
     */
    fun setWallpaperDeath(value: Boolean) = getSpTable().putBoolean(KEY_WALLPAPER_DEATH, value)


    private const val KEY_AUTO_BOOST_TIME = "KEY_AUTO_BOOST_TIME"

    //上次打开定时加速的时间 默认为0
    fun getAutoBoostTime() = getSpTable().getLong(KEY_AUTO_BOOST_TIME, 0L)

    /**
     * Defaults to 0 when unset, so now minus the stored time is then as large as the current time
     * itself.
     */
    fun setAutoBoostTime(value: Long) = getSpTable().putLong(KEY_AUTO_BOOST_TIME, value)


    private const val KEY_AUTO_CLEAN_TIME = "KEY_AUTO_CLEAN_TIME"

    //上次自动清理的时间 默认为0
    fun getAutoCleanTime() = getSpTable().getLong(KEY_AUTO_CLEAN_TIME, 0L)

    /**
     * Same 0 default as the boost time.
     */
    fun setAutoCleanTime(value: Long) = getSpTable().putLong(KEY_AUTO_CLEAN_TIME, value)


    //最后一次显示意图调起的时间
    private const val KEY_EXPORT_IMG_TIME = "KEY_EXPORT_IMG_TIME"

    fun getExportImgTime() = getSpTable().getLong(KEY_EXPORT_IMG_TIME, 0L)

    fun setExportImgTime(value: Long) = getSpTable().putLong(KEY_EXPORT_IMG_TIME, value)


    //最后一次打开应用的时间
    private const val KEY_OPEN_APP_TIME = "KEY_OPEN_APP_TIME"

    /**
     * Only a getter is defined in this object for this key.
     */
    fun getOpenAppTime() = getSpTable().getLong(KEY_OPEN_APP_TIME, 0L)


    //弹出订阅的时间
    private const val KEY_OPEN_VIP_TIME = "KEY_OPEN_VIP_TIME"

    fun getOpenVipTime() = getSpTable().getLong(KEY_OPEN_VIP_TIME, 0L)

    fun setOpenVipTime(value: Long) = getSpTable().putLong(KEY_OPEN_VIP_TIME, value)


    //订阅上次显示的时间
    private const val KEY_VIP_LAST_SHOW_TIME = "KEY_VIP_LAST_SHOW_TIME"

    /**
     * Write-only here, while the open-vip time above has both a getter and a setter.
     */
    fun setVipLastShowTime(value: Long) = getSpTable().putLong(KEY_VIP_LAST_SHOW_TIME, value)


    //结果页插屏显示时间
    private const val SHOW_INSERT_PAGE_TIME = "SHOW_INSERT_PAGE_TIME"

    /**
     * Not part of the daily reset.
     */
    fun getShowInsertPageTime() = getSpTable().getLong(SHOW_INSERT_PAGE_TIME, 0L)

    fun setShowInsertPageTime(value: Long) = getSpTable().putLong(SHOW_INSERT_PAGE_TIME, value)


    //结果页插屏显示次数
    private const val SHOW_INSERT_PAGE_NUMBER = "SHOW_INSERT_PAGE_NUMBER"

    fun getShowInsertPageNumber() = getSpTable().getInt(SHOW_INSERT_PAGE_NUMBER, 0)

    /**
     * Written through AdLogger.putInt and read through SpTable; unlike the result-page counts, it
     * is not cleared each day.
     */
    fun setShowInsertPageNumber(value: Int) {
        AdLogger.putInt(SHOW_INSERT_PAGE_NUMBER, value)
    }


    //结果页插屏循环开始的时间
    private const val SHOW_INSERT_PAGE_LOOP_24_STAR_TIME = "SHOW_INSERT_PAGE_LOOP_24_STAR_TIME"

    /**
     * Getter only; returns 0 until a start time is stored under this key.
     */
    fun getShowInsertPageLoop24StarTime() = getSpTable().getLong(SHOW_INSERT_PAGE_LOOP_24_STAR_TIME, 0L)


}
