/*
 * Each onCreateView builds a fresh QuanWebView, gives it a WebReloadListener bound to this
 * fragment and loads the page at once. The fragment must be created with arguments, because
 * requireArguments throws when there are none.
 */
package com.lorvaria.cleaner.module.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import unnamed.WebUtils;

/** Shows the page of argument "key_tab_url" in a QuanWebView; with autoRefresh a pull also loads that page again. */
public class CommonWebViewFragment extends Fragment {
    public boolean autoRefresh;
    public QuanWebView quanWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        quanWebView = new QuanWebView(requireContext());
        quanWebView.reloadListener = new WebReloadListener(this);
        refresh();
        return quanWebView;
    }

    /**
     * Uses quanWebView, so it works only after onCreateView has run. A missing key passes null to
     * WebUtils.loadUrl.
     */
    public void refresh() {
        WebUtils.loadUrl(quanWebView.contentWebView, requireArguments().getString("key_tab_url"));
    }

    /**
     * Static and holding the fragment in a final field, so the listener refers back to the
     * fragment it was made for.
     */
    public static class WebReloadListener implements QuanWebView.OnReloadListener {
        public final CommonWebViewFragment fragment;

        public WebReloadListener(CommonWebViewFragment fragment) {
            this.fragment = fragment;
        }
    }
}
