/*
 * Checks the web screens: CleanerCommonWebActivity opened through an ARouter route, the
 * pull-to-refresh of CommonWebViewFragment, and the loading states of XYWebActivity and
 * XYSdkWebView. Robolectric's WebView shadow records loaded URLs, reloads and evaluated scripts
 * without rendering anything. The tests call the chrome and view clients by hand to produce
 * progress, titles and errors. Ad requests are observed as log lines under the XYAdHandler tag.
 * The ad and config switches are static or app-wide, so reset() restores all four after each test.
 */
package com.lorvaria.cleaner.web

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.conced.gtsdeviate.R
import com.lorvaria.cleaner.module.web.CommonWebViewFragment
import com.xiang.yun.major.adcore.core.XYAdHandler
import com.xiang.yun.major.adcore.web.XYSdkWebView
import com.xiang.yun.major.adcore.web.XYWebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.AppComponent
import unnamed.AppConfig
import wendu.dsbridge.DWebView

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    /**
     * A getter, so each use reads the application Robolectric created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val url = "https://example.com/page"

    @After
    fun reset() {
        XYAdHandler.fill = false
        AppConfig.adLimitEnabled = false
        AppComponent.getInstance().getService().adClosed = false
        app.applicationInfo.enabled = true
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(showScreenAd: Boolean): CleanerCommonWebActivity {
        // Navigating the route only records an intent on the application. The activity is then
        // built from that exact intent, so the route's extras reach it as they would in the app.
        ARouter.getInstance().build("/app/CleanerCommonWebActivity")
            .withString("htmlUrl", url).withString("mTitle", "Help").withBoolean("showScreenAd", showScreenAd).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CleanerCommonWebActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(CleanerCommonWebActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * The web view lives in the SceneSdkWebFragment held in container yz1z, and it is cast to
     * DWebView so the tests can call its JavaScript bridge.
     */
    private fun page(a: CleanerCommonWebActivity) =
        (a.supportFragmentManager.findFragmentById(R.id.yz1z) as SceneSdkWebFragment).webContainer.getWebView() as DWebView

    private fun adRequests() = ShadowLog.getLogsForTag("XYAdHandler").map { it.msg }

    @Test
    fun pageLoadsInTheFragmentAndLeavingReturns898() {
        val a = open(false)
        assertEquals(url, shadowOf(page(a)).lastLoadedUrl)
        assertEquals(View.GONE, a.findViewById<View>(R.id.ejznif).visibility)
        a.finish() // Robolectric's ShadowActivity.onBackPressed finishes without calling the activity's finish()
        // finish() sets result code 898 before the activity closes.
        assertEquals(898, shadowOf(a).resultCode)
    }

    @Test
    fun screenAdPageShowsBarRequestsAdsAndBackLeavesWithoutFill() {
        val a = open(true)
        // With showScreenAd true all three views are visible; with false, ejznif stays gone.
        for (id in listOf(R.id.ejbs4s, R.id.ejbsvg, R.id.ejznif)) assertEquals(View.VISIBLE, a.findViewById<View>(id).visibility)
        assertEquals("Help", a.findViewById<TextView>(R.id.title).text.toString())
        // Opening the page requests two ads, logged in this order.
        assertEquals(listOf("get 1844", "get 1817"), adRequests())
        a.findViewById<View>(R.id.back_button).performClick()
        idle()
        // Without fill, back finishes the page once the queue has been drained.
        assertTrue(a.isFinishing)
    }

    @Test
    fun filledScreenAdLeavesThePageWhenItCloses() {
        XYAdHandler.fill = true
        val a = open(true)
        assertFalse(a.isFinishing)
        a.onBackPressed()
        // With fill, back does not finish at once; the page closes only when the ad's close comes
        // through the looper, and the result code is still 898.
        assertFalse(a.isFinishing)
        idle()
        assertTrue(a.isFinishing)
        assertEquals(898, shadowOf(a).resultCode)
    }

    @Test
    fun blockedOrClosedAdsAreNotRequestedAndBackLeaves() {
        // In the true pass the ad limit and the closed flag are on. In the false pass both are off
        // but the application info is marked disabled. In both passes no request may be logged.
        for (closed in listOf(true, false)) {
            ShadowLog.clear()
            AppConfig.adLimitEnabled = closed
            AppComponent.getInstance().getService().adClosed = closed
            app.applicationInfo.enabled = closed
            val a = open(true)
            assertEquals(emptyList<String>(), adRequests())
            a.findViewById<View>(R.id.back_button)!!.performClick()
            assertEquals(898, shadowOf(a).resultCode)
            // reset() runs inside the loop, so the second pass starts from the default switches.
            reset()
        }
    }

    @Test
    fun pageTakesOverBackAndGetsItsAnswerOnTheMainThread() {
        val a = open(false)
        val web = page(a)
        // Calls the page's interceptBackPressed handler through the DWebView bridge, as page
        // script would, with the callback name onAnswer.
        web.call("interceptBackPressed", true, "onAnswer")
        assertTrue(CustomWebInterface.takeOverBackPressed)
        idle()
        // The answer is evaluated on the main thread, so it appears only after idle(); the JSON
        // payload is escaped as a string argument to onAnswer.
        assertEquals("onAnswer(\"{\\\"takeOverBackPressed\\\":true}\")", shadowOf(web).lastEvaluatedJavascript)
        a.onBackPressed()
        assertFalse(a.isFinishing)
        // While the page has taken over, back is sent to the page as a javascript: URL instead of
        // finishing.
        assertEquals("javascript:onBackPressed()", shadowOf(web).lastLoadedUrl)
        web.call("interceptBackPressed", false, "onAnswer")
        a.onBackPressed()
        // takeOverBackPressed is static; the false call clears it, so back leaves the page again.
        assertTrue(a.isFinishing)
    }

    @Test
    fun pullReloadsThePageAndAutoRefreshLoadsItAgain() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CommonWebViewFragment().apply { arguments = bundleOf("key_tab_url" to url) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val web = fragment.quanWebView.contentWebView
        val layout = fragment.quanWebView.getChildAt(0)
        // A pull is one down, move and up sequence at x 50, starting at y 10 and dragging dy
        // pixels, sent to the refresh layout that is quanWebView's first child.
        fun pull(dy: Float) = listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 10f + dy, MotionEvent.ACTION_UP to 10f + dy)
            .forEach { (action, y) -> layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50f, y, 0)) }
        web.loadUrl("https://example.com/other")
        pull(30f)
        // A 30-pixel drag is too short to reload; a 300-pixel drag reloads.
        assertEquals(0, shadowOf(web).reloadInvocations)
        pull(300f)
        assertEquals(1, shadowOf(web).reloadInvocations)
        // A plain reload keeps the page the view navigated to.
        assertEquals("https://example.com/other", shadowOf(web).lastLoadedUrl)
        fragment.autoRefresh = true
        pull(300f)
        assertEquals(2, shadowOf(web).reloadInvocations)
        // With autoRefresh on, the pull also loads key_tab_url again.
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }

    /**
     * Builds XYWebActivity with the test URL in the url extra; the lambda can add more extras.
     */
    private fun xyWeb(intent: Intent.() -> Unit = {}): XYWebActivity = Robolectric.buildActivity(
        XYWebActivity::class.java, Intent(app, XYWebActivity::class.java).putExtra("url", url).apply(intent)).setup().get()

    @Test
    fun xyWebActivityFollowsProgressAndTitle() {
        val a = xyWeb()
        val chrome = a.webView.webChromeClient!!
        // Below 100 the loading view shows and the bar follows the progress. At 100 the content
        // and title bar show, and the error page and action bar are gone.
        chrome.onProgressChanged(a.webView, 40)
        assertEquals(40, a.progressBar.progress)
        assertEquals(View.VISIBLE, a.loadingView.visibility)
        chrome.onProgressChanged(a.webView, 100)
        assertEquals(View.GONE, a.loadingView.visibility)
        assertEquals(View.VISIBLE, a.contentLayout.visibility)
        assertEquals(View.GONE, a.errorPage.visibility)
        assertEquals(View.VISIBLE, a.titleBar.visibility)
        assertEquals(View.GONE, a.actionBar.visibility)
        // Page titles go to titleText unless a title extra was given.
        chrome.onReceivedTitle(a.webView, "Page")
        assertEquals("Page", a.titleText.text.toString())
        // The title extra fixes the heading, and hideFadeStatus hides the fade status view and the
        // title bar.
        val fixed = xyWeb { putExtra("title", "Fixed").putExtra("hideFadeStatus", true) }
        fixed.webView.webChromeClient!!.apply { onProgressChanged(fixed.webView, 100); onReceivedTitle(fixed.webView, "Page") }
        assertEquals("Fixed", fixed.titleText.text.toString())
        assertEquals(View.GONE, fixed.findViewById<View>(com.xiang.yun.R.id.common_webview_fade_status).visibility)
        assertEquals(View.GONE, fixed.titleBar.visibility)
    }

    @Test
    fun xyWebActivityShowsTheErrorPageAndNotesNoNetwork() {
        val a = xyWeb()
        // An error reported before progress completes makes completion show the error page, with
        // the content INVISIBLE rather than GONE.
        shadowOf(a.webView).webViewClient.onReceivedError(a.webView, -2, "failed", url)
        a.webView.webChromeClient!!.onProgressChanged(a.webView, 100)
        assertEquals(View.VISIBLE, a.errorPage.visibility)
        assertEquals(View.INVISIBLE, a.contentLayout.visibility)
        // noNetwork stays false while a network is active; once the active network info is
        // cleared, the next progress update sets it.
        assertFalse(a.noNetwork)
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        a.webView.webChromeClient!!.onProgressChanged(a.webView, 20)
        assertTrue(a.noNetwork)
    }

    @Test
    fun xySdkWebViewTellsItsListenersAndShowsContentOrError() {
        val v = XYSdkWebView(app)
        var loaded = 0
        val heard = mutableListOf<String>()
        // The load listener counts finished loads.
        v.loadListener = XYSdkWebView.LoadListener { loaded++ }
        v.pageListener = object : XYSdkWebView.PageListener {
            override fun onComplete() { heard += "complete" }
            override fun onProgress(progress: Int) { heard += "$progress" }
            override fun onTitle(title: String) { heard += title }
        }
        val chrome = v.contentView.webChromeClient!!
        v.loadUrl(url)
        chrome.onProgressChanged(v.contentView, 30)
        chrome.onReceivedTitle(v.contentView, "T")
        chrome.onProgressChanged(v.contentView, 100)
        // The page listener hears about completion before it hears the progress value 100.
        assertEquals(listOf("30", "T", "complete", "100"), heard)
        assertEquals(1, loaded)
        assertFalse(v.loading)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(v.contentView, v.errorView, v.loadingView).map { it.visibility })
        // A second load that receives an error ends with the error view shown in place of the
        // content.
        v.loadUrl(url)
        shadowOf(v.contentView).webViewClient.onReceivedError(v.contentView, -2, "failed", url)
        chrome.onProgressChanged(v.contentView, 100)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), listOf(v.contentView, v.errorView, v.loadingView).map { it.visibility })
        assertFalse(v.loadError)
    }
}
