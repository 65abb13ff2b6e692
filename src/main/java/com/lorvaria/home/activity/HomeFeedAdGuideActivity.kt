/*
 * Shows a guide screen that loads a feed ad into a container and counts down on a confirm button,
 * then loads a full ad and opens NewQuickenActivity. launchIfDue gates entry on a stored
 * timestamp, and initView writes a new timestamp. Each onResume starts a timer from
 * remainingMillis and each onPause cancels it, so the count carries on from where it stopped. A
 * tap or the end of the countdown calls loadAndShowAd, which the navigating flag limits to one
 * run. Every ending ad callback calls goToMain, which finishes the screen.
 */
package com.lorvaria.home.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.blizzard.tool.base.activity.AbstractActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import com.lorvaria.home.R
import com.lorvaria.home.databinding.ActivityHomeGuideBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler

import unnamed.AdError
import unnamed.AdEventFactory
import unnamed.AdListener
import unnamed.AdPlacement
import unnamed.AdRequestConfig
import unnamed.AppSettings
import unnamed.DeviceCheck
import unnamed.Encoder
import unnamed.EventTracker
import unnamed.FeedCallback
import unnamed.GuardUtil
import unnamed.LogUtil
import unnamed.MainHandler
import unnamed.SecondaryAdCallback
import unnamed.ViewUtils

class HomeFeedAdGuideActivity : AbstractActivity<ActivityHomeGuideBinding>(), View.OnClickListener {

    companion object {
        /**
         * The same key is read by launchIfDue and written in initView, so every display pushes the
         * next allowed launch out by 15 minutes.
         */
        private val KEY_LAST_SHOWN = LogUtil.decode("")

        // Opens the guide only if at least 15 minutes have passed since it was last shown
        fun launchIfDue(context: Context) {
            val lastTime = Encoder.getLong(KEY_LAST_SHOWN, 0L)
            // The window is 15 * 60 * 1000 = 900,000 ms. If the guide was shown 600,000 ms ago,
            // nothing opens. With no stored value the default 0 makes the gap larger than the
            // window, so the first call launches.
            if (System.currentTimeMillis() - lastTime >= 15 * 60 * 1000L) {
                context.startActivity(Intent(context, HomeFeedAdGuideActivity::class.java))
            }
        }
    }

    private var countDownTimer: CountDownTimer? = null
    private var adHandler: XYAdHandler? = null
    private var feedAdHandler: XYAdHandler? = null
    private var secondaryAdHandler: XYAdHandler? = null
    private var navigating = false
    /**
     * Starts at 5000 ms and is overwritten on each tick. It is never reset, so a paused countdown
     * resumes from the time that was left.
     */
    private var remainingMillis = 5000L

    override fun getBinding(inflater: LayoutInflater): ActivityHomeGuideBinding {
        return ActivityHomeGuideBinding.inflate(inflater)
    }

    override fun initData() {
        // On a blocked or flagged device no feed ad is requested, but the screen still shows.
        if (GuardUtil.isBlocked(this) || DeviceCheck.isFlagged()) return

        // The null check keeps one feed handler if initData runs again, but load is called on
        // every run.
        if (feedAdHandler == null) {
            val config = AdRequestConfig()
            config.setAdContainer(binding.flFeedAd)
            feedAdHandler = XYAdHandler(
                this,
                XYAdRequest(LogUtil.decode("")),
                config,
                FeedCallback(this)
            )
        }
        feedAdHandler?.load()
    }

    @SuppressLint("")
    override fun initView() {
        navigating = false
        binding.imageView.visibility = View.VISIBLE
        ViewUtils.loadAnimation(binding.lavFinger, LogUtil.decode(""))
        binding.llDialogConfirm.setOnClickListener(this)

        EventTracker.track(
            LogUtil.decode(""), LogUtil.decode(""),
            LogUtil.decode("")
        )

        Encoder.storage.encode(KEY_LAST_SHOWN, System.currentTimeMillis())
        // Shows 5000 / 1000 = 5 before the timer's first tick replaces the text.
        binding.tvDialogConfirm.text = LogUtil.decode("") + (remainingMillis / 1000) + LogUtil.decode("")
    }

    private fun startCountdown() {
        // Each new timer starts from the time that was left. For example, a pause at 3,200 ms
        // makes the next resume count down 3,200 ms.
        countDownTimer = object : CountDownTimer(remainingMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (isFinishing || isDestroyed) return
                remainingMillis = millisUntilFinished
                // Integer division truncates, so 4,999 ms shows as 4.
                val seconds = (millisUntilFinished / 1000).toInt().toString()
                // One particular seconds value gets its own fixed label instead of the number with
                // its surrounding text.
                if (seconds == LogUtil.decode("")) {
                    binding.tvDialogConfirm.text = LogUtil.decode("")
                } else {
                    binding.tvDialogConfirm.text = LogUtil.decode("") + seconds + LogUtil.decode("")
                }
            }

            override fun onFinish() {
                if (isFinishing || isDestroyed) return
                // When the countdown runs out, it takes the same path as tapping the confirm
                // button.
                loadAndShowAd()
            }
        }.also { it.start() }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.ll_dialog_confirm -> {
                // The ad request starts before the click event is tracked. A null view matches no
                // branch, but the click is still reported below.
                loadAndShowAd()
                EventTracker.track(
                    LogUtil.decode(""), LogUtil.decode(""), LogUtil.decode(""),
                    LogUtil.decode(""), LogUtil.decode("")
                )
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun loadAndShowAd() {
        // navigating stays true from the first call until finish, so a second tap, or the timer
        // ending after a tap, only shows a toast.
        if (navigating) {
            ToastUtils.showShort(LogUtil.decode(""))
            return
        }
        navigating = true

        // Blocked or flagged devices skip all ads and go straight on.
        if (GuardUtil.isBlocked(this) || DeviceCheck.isFlagged()) {
            goToMain()
            return
        }

        // The placement depends on a stored boolean, which defaults to true when absent.
        val placementId = if (AppSettings.getSpTable()
                .getBoolean(LogUtil.decode(""), true)
        ) LogUtil.decode("") else LogUtil.decode("")

        // A new handler is built on each successful entry. Every failure or close callback ends in
        // goToMain, so the screen leaves whatever happens to the ad.
        adHandler = XYAdHandler(
            this,
            XYAdRequest(placementId),
            AdRequestConfig(),
            object : AdListener() {
                override fun onAdShowed() {
                    super.onAdShowed()
                    LogUtil.decode("")
                    LogUtil.decode("")
                    // Shows the secondary ad on the top activity after ten seconds
                    if (placementId == LogUtil.decode("")) {
                        MainHandler.postDelayed(
                            {
                                // goToMain may already have finished the activity and destroyed
                                // the secondary handler within the 10 seconds, so the show is
                                // skipped in that case.
                                if (!this@HomeFeedAdGuideActivity.isFinishing &&
                                    !this@HomeFeedAdGuideActivity.isDestroyed
                                ) {
                                    this@HomeFeedAdGuideActivity.secondaryAdHandler
                                        ?.show(AdEventFactory.getTopActivity())
                                }
                            },
                            10_000L
                        )
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    goToMain()
                    LogUtil.decode("")
                    LogUtil.decode("")
                }

                override fun onAdShowFailed() {
                    super.onAdShowFailed()
                    goToMain()
                    LogUtil.decode("")
                    LogUtil.decode("")
                }

                override fun onAdShowFailed(error: AdError?) {
                    super.onAdShowFailed(error)
                    goToMain()
                    LogUtil.decode("")
                    LogUtil.decode("")
                }

                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    goToMain()
                    LogUtil.decode("")
                    LogUtil.decode("")
                }

                // The ad is shown only once loading completes, and it is bound to this activity.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adHandler?.show(this@HomeFeedAdGuideActivity)
                }
            }
        )
        // Loading runs asynchronously, and the callbacks above fire later.
        adHandler?.load()

        // The same placement test as in onAdShowed, so the secondary handler is created and
        // preloaded before its delayed show can run.
        if (placementId == LogUtil.decode("")) {
            secondaryAdHandler = XYAdHandler(
                this,
                XYAdRequest(LogUtil.decode("")),
                AdRequestConfig().apply {
                    setPlacement(AdPlacement.DEFAULT)
                },
                SecondaryAdCallback(this)
            )
            secondaryAdHandler?.load()
        }
    }

    private fun goToMain() {
        // Assigning flags replaces any earlier flags with just FLAG_ACTIVITY_NEW_TASK.
        startActivity(Intent(this, NewQuickenActivity::class.java).apply {
            putExtra(LogUtil.decode(""), true)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
        // The secondary ad is released before the screen finishes.
        secondaryAdHandler?.destroy()
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Each resume creates a fresh timer from remainingMillis.
        startCountdown()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling freezes remainingMillis at the last tick. The safe call handles a pause
        // before any timer exists.
        countDownTimer?.cancel()
    }

    override fun finish() {
        super.finish()
        // Runs on every finish path, not only goToMain, and the stored flag is then false for
        // later screens.
        AppSettings.getSpTable().putBoolean(LogUtil.decode(""), false)
        // Clearing the flag lets a later instance start loadAndShowAd again.
        navigating = false
    }
}
