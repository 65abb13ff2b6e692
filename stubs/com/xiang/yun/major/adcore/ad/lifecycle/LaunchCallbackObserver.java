// Stand-in for the ad SDK's launch-callback observer (com.xiang.yun ad SDK, not served):
// watches the owner of a registered launch callback and unregisters the callback when the owner is destroyed.
package com.xiang.yun.major.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.AdLaunchManager;
import unnamed.AdLoadCallback;

public class LaunchCallbackObserver implements LifecycleEventObserver {
    private final AdLoadCallback callback;

    public LaunchCallbackObserver(AdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            AdLaunchManager.callbacks.remove(callback);
            source.getLifecycle().removeObserver(this);
        }
    }
}
