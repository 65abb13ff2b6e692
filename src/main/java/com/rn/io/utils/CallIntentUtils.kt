/*
 * Decides whether the launch module may start, reports each decision through ReportUtils, and
 * passes it to the callback. A missing device id or a restricted device yields false at once, and
 * a missing service yields true. Otherwise a cached answer is reused for an hour, or
 * fetchLaunchConfig is queried and its boolean is cached.
 */
package com.rn.io.utils

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.blizzard.tool.router.service.ILaunchModuleService
import org.json.JSONException
import unnamed.AppConfig
import unnamed.DeviceCheck
import unnamed.ReportUtils
import unnamed.ServiceManager
import unnamed.StringUtils

object CallIntentUtils {
    @JvmField
    val TAG = StringUtils.decode("")

    // 缓存机制：避免频繁调用模块
    private var lastCallTime = 0L
    /**
     * Only a non-null fetch updates these fields, so a null response leaves the old cache in place
     * and the next call fetches again.
     */
    private var lastResult = false
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour.
     */
    private const val CALL_INTERVAL_MS = 60 * 60 * 1000L // 60分钟内不重复调用

    /**
     * 检测是否可以启动模块
     */
    @JvmStatic
    @Synchronized
    fun checkLaunchModule(callback: (Boolean) -> Unit) {
        if (TextUtils.isEmpty(DeviceCheck.getDeviceId()) || DeviceCheck.isRestricted()) {
            if (AppConfig.DEBUG) {
                ToastUtils.showShort(StringUtils.decode(""))
            }
            reportResult(false, StringUtils.decode(""))
            callback(false)
            return
        }

        val serviceModule: ILaunchModuleService? = ServiceManager.getInstance().getLaunchModuleService()

        if (serviceModule != null) {
            // Because lastCallTime starts at 0, the first call fetches. A call 59 minutes after a
            // successful fetch returns lastResult, and a call at 61 minutes fetches again.
            val currentTime = System.currentTimeMillis()

            // 缓存机制：如果在间隔时间内，返回上次结果
            if (currentTime - lastCallTime < CALL_INTERVAL_MS) {
                reportResult(lastResult, StringUtils.decode(""))
                callback(lastResult)
                return
            }

            serviceModule.fetchLaunchConfig { data: JSONObject? ->
                if (data == null) {
                    reportResult(false, StringUtils.decode(""))
                    callback(false)
                    return@fetchLaunchConfig
                }
                val result = data.getBoolean(StringUtils.decode(""))
                lastResult = result
                // The stamp is the request's start time, not the time the response arrived.
                lastCallTime = currentTime
                reportResult(result, StringUtils.decode(""))
                callback(result)
            }
        } else {
            // 返回 true 默认放行
            reportResult(true,StringUtils.decode(""))
            callback(true)
        }
    }


    // 上报结果
    fun reportResult(accessed: Boolean, reason: String) {

        StringUtils.decode("")
        // If put throws a JSONException, the stack trace is printed and trackEvent is skipped for
        // this result.
        val reportData = org.json.JSONObject()
        try {
            reportData.put(StringUtils.decode(""), accessed)
            reportData.put(StringUtils.decode(""), reason)
            ReportUtils.trackEvent(StringUtils.decode(""), reportData)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
