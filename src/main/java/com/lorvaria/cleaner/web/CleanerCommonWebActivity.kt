/*
 * Hosts a web page in a fragment and, when the launch asks for it, adds an action bar, an
 * interstitial ad and a screen ad that takes the place of normal back navigation. onCreate reads
 * the intent extras, adds the fragment, and sets adDisabled from the guard, device and ad-limit
 * checks. onBackPressed and onBackClick then read adDisabled and screenAdHandler to choose between
 * showing the screen ad and leaving. A back press goes to the page's JavaScript first whenever
 * CustomWebInterface.takeOverBackPressed is set.
 */
package com.lorvaria.cleaner.web

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.conced.gtsdeviate.R
import com.lorvaria.base.CommonApp
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.base.view.CommonActionBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler

import unnamed.AdCallback
import unnamed.AdConstants
import unnamed.AdListener
import unnamed.AdRequestConfig
import unnamed.AppComponent
import unnamed.AppConfig
import unnamed.AppLogger
import unnamed.DeviceUtils
import unnamed.GuardUtil
import unnamed.WebUtils

@Route(path = "/app/CleanerCommonWebActivity")
class CleanerCommonWebActivity : BaseActivity() {
    /**
     * Set in onCreate; onBackPressed uses it to reach the page's WebView.
     */
    private var webFragment: SceneSdkWebFragment? = null

    /**
     * Built at most once, in onCreate, and only when showScreenAd is true and no check disabled
     * ads; otherwise it stays null, so the show calls on it do nothing.
     */
    private var screenAdHandler: XYAdHandler? = null
    @JvmField
    @Autowired(name = "showScreenAd")
    var showScreenAd = false
    /**
     * Becomes true when the guard, the device restriction or a closed-ad setting rules out the
     * screen ad, and onBackClick then finishes at once. It stays false when showScreenAd is false,
     * because the checks run only in that branch.
     */
    private var adDisabled = false
    private var interstitialAdHandler: XYAdHandler? = null

    private var adContainer: FrameLayout? = null

    @JvmField
    @Autowired(name = "htmlUrl")
    var htmlUrl = ""

    @JvmField
    @Autowired(name = "mTitle")
    var title = ""

    override fun finish() {
        // Every exit reports result code 898 to the caller, whichever path led to finish.
        setResult(898)
        super.finish()
    }

    override fun onBackPressed() {
        // While the page has taken over back, the press becomes a call to the page's onBackPressed
        // JavaScript function and the activity stays open.
        if (webFragment != null && CustomWebInterface.takeOverBackPressed) {
            WebUtils.loadUrl(webFragment!!.webContainer.getWebView(), "javascript:onBackPressed()")
        } else {
            // With a screen ad wanted and not disabled, back shows the ad instead of closing; this
            // press does not itself finish the activity.
            if (showScreenAd && !adDisabled) {
                screenAdHandler?.show(this)
            } else {
                super.onBackPressed()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        //设置状态栏透明
        window.statusBarColor = Color.TRANSPARENT
        setContentView(R.layout.to)
        // For a missing extra, toString on the null result gives the text "null", not an empty
        // string, so the fragment would receive "null" as its URL.
        htmlUrl = intent.getStringExtra("htmlUrl").toString()
        // These reads overwrite whatever the Autowired fields held with the raw intent extras.
        showScreenAd = intent.getBooleanExtra("showScreenAd", false)
        title = intent.getStringExtra("mTitle").toString()
        val fragment = SceneSdkWebFragment()
        val bundle = Bundle()
        bundle.putString("key_tab_url", htmlUrl)
        fragment.arguments = bundle
        webFragment = fragment

        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved.
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.yz1z, fragment, fragment.javaClass.name)
                    .commitAllowingStateLoss()
        }


        // The extra views, the action bar and both ad paths apply only when the launch asked for a
        // screen ad.
        if (showScreenAd) {
            findViewById<View>(R.id.ejbs4s).visibility = View.VISIBLE
            findViewById<View>(R.id.ejbsvg).visibility = View.VISIBLE
            adContainer = findViewById(R.id.xp4s)
            findViewById<CommonActionBar>(R.id.ejznif).visibility = View.VISIBLE

            findViewById<ImageView>(R.id.back_button).setOnClickListener { view ->
                onBackClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            findViewById<TextView>(R.id.title).text = title

            // The interstitial loads before the screen-ad checks and runs its own subset of them,
            // so it can appear even when adDisabled ends up true.
            loadInterstitialAd()
            if (!GuardUtil.isBlocked(CommonApp.getApp().getAppInfo())
                    && !DeviceUtils.isRestricted()
            ) {
                // A closed-ad setting counts only while the ad limit is enabled; either case
                // leaves back to finish directly.
                if (AppConfig.adLimitEnabled && AppComponent.getInstance().getService().isAdClosed()) {
                    adDisabled = true
                } else {
                    if (screenAdHandler == null) {
                        val requestConfig = AdRequestConfig()
                        requestConfig.setStyle(AdConstants.DEFAULT_STYLE)
                        // The screen ad renders into adContainer in the default style, and its
                        // callback receives this activity.
                        requestConfig.setContainer(adContainer)
                        val request = XYAdRequest("1817")
                        screenAdHandler = XYAdHandler(this, request, requestConfig, AdCallback(this))
                    }
                    screenAdHandler?.load()
                    screenAdHandler?.trackMGet()
                }
            } else {
                adDisabled = true
            }
        }
    }

    /**
     * 返回键点击监听
     */
    private fun onBackClick() {
        if (adDisabled) {
            finish()
        } else {
            screenAdHandler?.show(this)
        }
    }


    override fun onResume() {
        super.onResume()
        DeviceUtils.onActivityResumed(this)
    }

    /**
     * Returns early when the app is blocked or ads are closed under the ad limit; unlike the
     * screen-ad path it neither checks DeviceUtils.isRestricted nor sets adDisabled. The handler
     * is created once, has no container, and shows itself as soon as onAdLoaded fires, so loading
     * alone puts the ad on screen.
     */
    fun loadInterstitialAd() {
        if (GuardUtil.isBlocked(CommonApp.getApp().getAppInfo())) {
            return
        }
        if (AppConfig.adLimitEnabled && AppComponent.getInstance().getService().isAdClosed()) {
            return
        }
        AppLogger.log("appStartLog", "插屏广告")
        if (interstitialAdHandler == null) {
            val adConfig = AdRequestConfig()
            adConfig.setContainer(null)
            val request = XYAdRequest("1844")
            interstitialAdHandler = XYAdHandler(this, request, adConfig, object : AdListener() {
                override fun onAdLoaded() {
                    interstitialAdHandler?.show(this@CleanerCommonWebActivity)
                }
            })
        }
        interstitialAdHandler?.load()
        interstitialAdHandler?.trackMGet()
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * 获取广告位容器
         */
        fun getAdContainer(activity: CleanerCommonWebActivity): FrameLayout? {
            // Stays null unless onCreate ran with showScreenAd true.
            return activity.adContainer
        }
    }
}
