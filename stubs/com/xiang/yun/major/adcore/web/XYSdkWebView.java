// Stand-in for the ad SDK's web view (com.xiang.yun.major.adcore.web.XYSdkWebView): a WebView (contentView) with a
// loading view and an error view; XYSdkWebChromeClient follows the page and tells the listeners.
package com.xiang.yun.major.adcore.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.XYSdkWebChromeClient;

public class XYSdkWebView extends FrameLayout {
    public interface LoadListener {
        void onLoaded();
    }

    public interface PageListener {
        void onComplete();

        void onProgress(int progress);

        void onTitle(String title);
    }

    public boolean stopped, ignoreNextLoad, loadError, loading, loaded;
    public LoadListener loadListener;
    public PageListener pageListener;
    public final WebView contentView;
    public final TextView errorView;
    public final ProgressBar loadingView;
    public final Handler loadHandler = new Handler(Looper.getMainLooper());
    public final Runnable pendingRunnable;

    public XYSdkWebView(Context context) {
        super(context);
        contentView = new WebView(context);
        errorView = new TextView(context);
        errorView.setText("The page could not be loaded");
        errorView.setVisibility(GONE);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(contentView);
        addView(errorView);
        addView(loadingView);
        pendingRunnable = () -> {
            loadError = true;
            contentView.stopLoading();
        };
        contentView.setWebChromeClient(new XYSdkWebChromeClient(this, null));
        contentView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadError = true;
            }
        });
    }

    public static PageListener getPageListener(XYSdkWebView view) {
        return view.pageListener;
    }

    public void loadUrl(String url) {
        loading = true;
        loadingView.setVisibility(VISIBLE);
        loadHandler.postDelayed(pendingRunnable, 30000);
        contentView.loadUrl(url);
    }

    public void finishLoading() {
        loading = false;
    }

    public static void setLoaded(XYSdkWebView view, boolean loaded) {
        view.loaded = loaded;
    }

    public void hideLoadingView() {
        loadingView.setVisibility(GONE);
    }

    public void onLoadSuccess() {
    }

    public void onLoadError() {
    }
}
