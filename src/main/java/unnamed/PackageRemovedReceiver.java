/*
 * Receives broadcasts with a matching action and, for packages in the host's pending collection,
 * cleans their cache, drops them from the collection and notifies the host.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PackageRemovedReceiver extends BroadcastReceiver {

    public final PackageRemovedHost owner;

    public PackageRemovedReceiver(PackageRemovedHost host) {
        super();
        this.owner = host;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // Reports the broadcast to SensorsData before any filtering.
        PushAutoTrackHelper.onBroadcastReceiver(this, ctx, intent);
        if (intent.getAction().equals(LogCheckLevel.get(""))) {
            String packageName = intent.getData().getSchemeSpecificPart();
            if (PackageRemovedHost.getPendingPackages(this.owner).contains(packageName)) {
                PackageCacheCleaner.clean(ctx, packageName);
                // Removed after cleaning, so a repeat broadcast for the same package does nothing.
                PackageRemovedHost.getPendingPackages(this.owner).remove(packageName);
                PackageRemovedHost.onPackagesChanged(this.owner);
            }
        }
    }
}
