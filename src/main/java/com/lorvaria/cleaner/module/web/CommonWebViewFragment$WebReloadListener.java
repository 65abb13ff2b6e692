package com.lorvaria.cleaner.module.web;

public class CommonWebViewFragment$WebReloadListener implements QuanWebView.OnReloadListener {
    public final CommonWebViewFragment this$0;

    public CommonWebViewFragment$WebReloadListener(CommonWebViewFragment fragment) {
        this.this$0 = fragment;
    }
}
