/*
 * Builds its view tree in code: this FrameLayout holds a PullRefreshLayout, which holds the
 * DWebView. JavaScript is switched on, a WebViewRefreshListener bound to this view handles the
 * pull, and reloadListener stays null until an owner sets it.
 */
package com.lorvaria.cleaner.module.web;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import unnamed.PullRefreshLayout;
import unnamed.WebViewRefreshListener;
import wendu.dsbridge.DWebView;

/** A DWebView inside a PullRefreshLayout: a pull reloads the page. */
public class QuanWebView extends FrameLayout {
    /**
     * Declares no methods, so here it serves only as the type of reloadListener.
     */
    public interface OnReloadListener {
    }

    public DWebView contentWebView;
    public OnReloadListener reloadListener;

    public QuanWebView(Context context) {
        super(context);
        PullRefreshLayout refreshLayout = new PullRefreshLayout(context);
        contentWebView = new DWebView(context);
        contentWebView.getSettings().setJavaScriptEnabled(true);
        refreshLayout.addView(contentWebView);
        refreshLayout.setOnPullRefreshListener(new WebViewRefreshListener(this));
        addView(refreshLayout);
    }

    public WebView getWebView() {
        return contentWebView;
    }
}
