/*
 * Turns WebView progress and title events into load-state changes on the owning XYSdkWebView and
 * forwards them to its page listener. A view that is not stopped and reaches 100% finishes loading
 * and shows either the content or the error view. Any other progress event seen while offline
 * flags an error, so that the 100% step takes the error path.
 */
package unnamed;

import android.os.Handler;
import android.webkit.WebView;

import com.xiang.yun.major.adcore.web.XYSdkWebView;

/**
 * web 页面事件
 */
public class XYSdkWebChromeClient extends WebChromeClientBase {

    public final XYSdkWebView webView;

    public XYSdkWebChromeClient(XYSdkWebView wv, WebChromeClientBase.Callback progressCallback) {
        super(progressCallback);
        this.webView = wv;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (!webView.stopped && progress >= 100) {
            if (webView.loadListener != null) {
                //页面加载完毕
                webView.loadListener.onLoaded();
            }

            webView.finishLoading();
            // A one-shot skip: the flag is cleared and the method returns before marking the view
            // loaded, before switching views and before the onProgress call at the end.
            if (webView.ignoreNextLoad) {
                webView.ignoreNextLoad = false;
                return;
            }
            XYSdkWebView.setLoaded(webView, true);
            if (!webView.loadError) {
                webView.hideLoadingView();
                TrackingHelper.INSTANCE.markShown(webView.contentView);
                webView.onLoadSuccess();
                TrackingHelper.INSTANCE.markHidden(webView.errorView);
            } else {
                TrackingHelper.INSTANCE.markHidden(webView.contentView);
                webView.hideLoadingView();
                webView.onLoadError();
                TrackingHelper.INSTANCE.markShown(webView.errorView);
                // Reset so the next load starts without the error; for example, being offline at
                // 40% sets the flag, and 100% then shows the error view and clears it.
                webView.loadError = false;
            }

            Handler loadHandler = webView.loadHandler;
            if (loadHandler != null) {
                Runnable runnable = webView.pendingRunnable;
                if (runnable != null) {
                    // Cancels the pending task once loading has ended.
                    loadHandler.removeCallbacks(runnable);
                }
            }

            if (XYSdkWebView.getPageListener(webView) != null) {
                XYSdkWebView.getPageListener(webView).onComplete();
            }
        } else if (!NetworkChecker.isConnected(webView.getContext())) {

            //网络不可用时标记加载出错
            webView.loadError = true;
        }

        if (XYSdkWebView.getPageListener(webView) != null) {
            XYSdkWebView.getPageListener(webView).onProgress(progress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (XYSdkWebView.getPageListener(webView) != null) {
            XYSdkWebView.getPageListener(webView).onTitle(title);
        }
    }
}
