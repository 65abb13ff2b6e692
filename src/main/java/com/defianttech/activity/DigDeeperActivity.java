/*
 * Ties an ad handler to the activity's life. The handler is built and loaded for position
 * "dig_deeper" in onCreate, and destroyed in onDestroy before the superclass teardown. adHandler
 * is public, so other code can reach it while the activity lives.
 */
package com.defianttech.activity;

import android.app.Activity;
import android.os.Bundle;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import unnamed.AdRequestConfig;
import unnamed.DigDeeperAdListener;

/** Requests its ad on start; DigDeeperAdListener shows it once loaded. */
public class DigDeeperActivity extends Activity {
    public static final String AD_POSITION = "dig_deeper";
    public XYAdHandler adHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adHandler = new XYAdHandler(this, new XYAdRequest(AD_POSITION), new AdRequestConfig(), new DigDeeperAdListener(this));
        adHandler.load();
    }

    @Override
    protected void onDestroy() {
        adHandler.destroy();
        super.onDestroy();
    }
}
