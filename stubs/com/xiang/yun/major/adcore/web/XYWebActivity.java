// Stand-in for the ad SDK's web screen (com.xiang.yun.major.adcore.web.XYWebActivity): shows the page of extra
// "url" with a progress bar, a loading view, an error page, a title bar, an action bar and a fade status view
// (extras "title", "hideFadeStatus", "titleBar", "actionBar", "selfTest"); XYWebChromeClient follows the page.
package com.xiang.yun.major.adcore.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import com.xiang.yun.R;

import unnamed.XYWebChromeClient;

public class XYWebActivity extends Activity {
    public ProgressBar progressBar;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideProgressRunnable = () -> progressBar.setVisibility(View.GONE);
    public final Runnable timeoutRunnable = () -> {
        loadFailed = true;
        hideLoading();
        showErrorPage();
    };
    public boolean isLoadHandled, progressScopeEntered, loadFailed, hideFadeStatus, titleBarEnabled, actionBarEnabled;
    public boolean noNetwork, loadSuccess;
    private boolean selfTest;
    public View contentLayout, loadingView, errorPage, actionBar;
    public String fixedTitle;
    public TextView titleText;
    public Toolbar titleBar;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xy_web_activity);
        Intent intent = getIntent();
        fixedTitle = intent.getStringExtra("title");
        hideFadeStatus = intent.getBooleanExtra("hideFadeStatus", false);
        titleBarEnabled = intent.getBooleanExtra("titleBar", true);
        actionBarEnabled = intent.getBooleanExtra("actionBar", false);
        selfTest = intent.getBooleanExtra("selfTest", false);
        progressBar = findViewById(R.id.common_webview_progress);
        contentLayout = findViewById(R.id.common_webview_content);
        loadingView = findViewById(R.id.common_webview_loading);
        errorPage = findViewById(R.id.common_webview_error);
        actionBar = findViewById(R.id.common_webview_action_bar);
        titleText = findViewById(R.id.common_webview_title);
        titleBar = findViewById(R.id.common_webview_title_bar);
        webView = findViewById(R.id.common_webview);
        webView.setWebChromeClient(new XYWebChromeClient(this, null));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadFailed = true;
            }
        });
        if (fixedTitle != null) {
            titleText.setText(fixedTitle);
            titleBar.setTitle(fixedTitle);
        }
        handler.postDelayed(timeoutRunnable, 30000);
        webView.loadUrl(intent.getStringExtra("url"));
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public void showErrorPage() {
        contentLayout.setVisibility(View.INVISIBLE);
        errorPage.setVisibility(View.VISIBLE);
    }

    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    public void showActionBar() {
        actionBar.setVisibility(View.VISIBLE);
    }

    public void hideActionBar() {
        actionBar.setVisibility(View.GONE);
    }

    public static boolean needSelfTest(XYWebActivity activity) {
        return activity.selfTest;
    }

    public static void runSelfTest(XYWebActivity activity) {
        activity.selfTest = false;
    }

    public static void setScopeEntered(XYWebActivity activity, boolean entered) {
        activity.progressScopeEntered = entered;
    }

    public static void setHandlingProgress(XYWebActivity activity, boolean handling) {
        activity.isLoadHandled = handling;
    }

    public static void onLoadFailed(XYWebActivity activity) {
        activity.loadSuccess = false;
    }

    public static void notifyLoadFailed(XYWebActivity activity) {
        activity.loadFailed = false;
    }

    public static void setNoNetwork(XYWebActivity activity, boolean noNetwork) {
        activity.noNetwork = noNetwork;
    }

    public static void setLoadSuccess(XYWebActivity activity, boolean success) {
        activity.loadSuccess = success;
    }

    public static void onLoadSucceeded(XYWebActivity activity) {
        activity.errorPage.setVisibility(View.GONE);
    }

    public static void hideTitleBar(XYWebActivity activity) {
        activity.titleBar.setVisibility(View.GONE);
    }

    public static void onPageShown(XYWebActivity activity) {
        activity.webView.requestFocus();
    }
}
