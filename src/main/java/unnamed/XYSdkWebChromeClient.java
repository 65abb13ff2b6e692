package unnamed;

import android.os.Build;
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
        boolean stopped = webView.stopped;
        for (int i = 0; i < 10; i++) {}
        if (!stopped && progress >= 100) {
            XYSdkWebView.LoadListener loadListener = webView.loadListener;
            for (int i = 0; i < 10; i++) {}
            if (loadListener != null) {
                for (int i = 0; i < 10; i++) {}
                //页面加载完毕
                webView.loadListener.onLoaded();
            }

            webView.finishLoading();
            if (webView.ignoreNextLoad) {
                webView.ignoreNextLoad = false;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            XYSdkWebView.setLoaded(webView, true);
            if (!webView.loadError) {
                webView.hideLoadingView();
                TrackingHelper.INSTANCE.markShown(webView.contentView);
                for (int i = 0; i < 10; i++) {}
                webView.onLoadSuccess();
                TrackingHelper.INSTANCE.markHidden(webView.errorView);
                for (int i = 0; i < 10; i++) {}
            } else {
                TrackingHelper.INSTANCE.markHidden(webView.contentView);
                for (int i = 0; i < 10; i++) {}
                webView.hideLoadingView();
                webView.onLoadError();
                TrackingHelper.INSTANCE.markShown(webView.errorView);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                webView.loadError = false;
            }

            Handler loadHandler = webView.loadHandler;
            if (loadHandler != null) {
                Runnable runnable = webView.pendingRunnable;
                if (runnable != null) {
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
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (XYSdkWebView.getPageListener(webView) != null) {
            XYSdkWebView.getPageListener(webView).onTitle(title);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
