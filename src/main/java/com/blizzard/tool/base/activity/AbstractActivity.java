/*
 * Builds each subclass's view from a ViewBinding in onCreate, then calls initView and then
 * initData. Both hooks can therefore rely on binding and on the content view being set.
 */
package com.blizzard.tool.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

public abstract class AbstractActivity<VB extends ViewBinding> extends FragmentActivity {
    public VB binding;

    protected abstract VB getBinding(LayoutInflater inflater);

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null from getBinding fails at getRoot on the next line.
        binding = getBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();
    }
}
