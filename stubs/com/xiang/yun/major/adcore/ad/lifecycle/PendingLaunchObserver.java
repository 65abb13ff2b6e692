// Stand-in for the ad SDK's launch-callback observer (com.xiang.yun ad SDK, not served):
// watches the owner of a launch callback registered before init and drops the pending entry when the owner is destroyed.
package com.xiang.yun.major.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.AdLaunchManager;
import unnamed.AdLoadCallback;

public class PendingLaunchObserver implements LifecycleEventObserver {
    private final LifecycleOwner owner;
    private final AdLoadCallback callback;

    public PendingLaunchObserver(LifecycleOwner owner, AdLoadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            synchronized (AdLaunchManager.class) {
                AdLaunchManager.pendingList.removeIf(p -> p.owner == owner && p.callback == callback);
            }
            source.getLifecycle().removeObserver(this);
        }
    }
}
