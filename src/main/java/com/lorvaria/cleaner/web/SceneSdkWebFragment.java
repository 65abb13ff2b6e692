/*
 * Each onCreateView builds a new QuanWebView and registers a new CustomWebInterface, which clears
 * the shared back-key flag. Only then does it load the page, so the interface exists before the
 * page can call it. Arguments with key_tab_url are required.
 */
package com.lorvaria.cleaner.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorvaria.cleaner.module.web.QuanWebView;

import unnamed.WebUtils;

/** Shows the page of argument "key_tab_url" with CustomWebInterface as its JS interface. */
public class SceneSdkWebFragment extends Fragment {
    public QuanWebView webContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webContainer = new QuanWebView(requireContext());
        webContainer.contentWebView.addJavascriptObject(new CustomWebInterface(), null);
        WebUtils.loadUrl(webContainer.contentWebView, requireArguments().getString("key_tab_url"));
        return webContainer;
    }
}
