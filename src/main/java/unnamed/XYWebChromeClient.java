/*
 * Drives the web activity's progress bar and page-load outcome from WebView progress callbacks,
 * and copies page titles into the title views. At 100 percent the bar is hidden after a delay.
 * While the load is not yet handled, either the error page or the content with its bars is shown,
 * and the load timeout is cancelled. Below that point the bar is shown and any loss of network is
 * recorded.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.xiang.yun.R;
import com.xiang.yun.major.adcore.web.XYWebActivity;

public class XYWebChromeClient extends WebChromeClientBase {

    public final XYWebActivity activity;

    public XYWebChromeClient(XYWebActivity activity, WebChromeClientBase.Callback callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (XYWebActivity.needSelfTest(activity)) {
            XYWebActivity.runSelfTest(activity);
            StringDecoder.decode("");
        }
        activity.progressBar.setProgress(newProgress);
        if (newProgress >= 100) {
            if (activity.handler != null && activity.hideProgressRunnable != null) {
                // Hiding 300 ms later leaves the full bar visible for a moment.
                activity.handler.postDelayed(activity.hideProgressRunnable, 300);
            }
        } else {
            if (activity.handler != null && activity.timeoutRunnable != null) {
                // Progress below 100 cancels a pending hide, so a bar that has restarted is not
                // hidden mid-load.
                activity.handler.removeCallbacks(activity.hideProgressRunnable);
            }
            ViewHelper.INSTANCE.show(activity.progressBar);
        }

        if (!activity.isLoadHandled && newProgress >= 100) {
            // A set progressScopeEntered flag consumes this completion: the flag is cleared and
            // nothing else runs.
            if (activity.progressScopeEntered) {
                XYWebActivity.setScopeEntered(activity, false);
                return;
            }
            XYWebActivity.setHandlingProgress(activity, true);
            if (activity.loadFailed) {
                XYWebActivity.onLoadFailed(activity);
                activity.hideLoading();
                activity.showErrorPage();
                XYWebActivity.notifyLoadFailed(activity);
                XYWebActivity.setNoNetwork(activity, false);
            } else {
                XYWebActivity.setLoadSuccess(activity, true);
                activity.hideLoading();
                XYWebActivity.onLoadSucceeded(activity);
                // With hideFadeStatus set, both bars and the fade status view are hidden.
                // Otherwise the title bar shows only when it is enabled and the action bar is not,
                // and the action bar follows its own flag.
                if (activity.hideFadeStatus) {
                    XYWebActivity.hideTitleBar(activity);
                    activity.hideActionBar();
                    activity.findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
                } else {
                    if (activity.titleBarEnabled && !activity.actionBarEnabled) {
                        activity.showTitleBar();
                    } else {
                        XYWebActivity.hideTitleBar(activity);
                    }
                    if (activity.actionBarEnabled) {
                        activity.showActionBar();
                    } else {
                        activity.hideActionBar();
                    }
                }
                StringDecoder.decode("");
                ViewHelper.INSTANCE.show(activity.contentLayout);
                XYWebActivity.onPageShown(activity);
            }
            Handler handler = activity.handler;
            if (handler != null && activity.timeoutRunnable != null) {
                // Removing the timeout runnable keeps it from firing after the page has finished.
                handler.removeCallbacks(activity.timeoutRunnable);
            }
        } else {
            if (!NetworkChecker.isNetworkAvailable(activity.getApplicationContext())) {
                // The no-network flag is only set here; the failure branch above clears it after
                // reporting.
                XYWebActivity.setNoNetwork(activity, true);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(activity.fixedTitle)) {
            // 已设置固定标题时不使用网页标题
            return;
        }
        // A null title is shown as empty text in both title views.
        activity.titleText.setText(title == null ? "" : title);
        activity.titleBar.setTitle(title == null ? "" : title);
    }
}
