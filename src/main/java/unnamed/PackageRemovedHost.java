/*
 * Holds a set of package names and a change callback, and registers a PackageRemovedReceiver for
 * broadcasts with the package data scheme. The static accessors give the receiver the live set and
 * a way to run the callback.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class PackageRemovedHost {
    private final Set<String> pendingPackages = new HashSet<>();
    private final Runnable onChanged;

    public PackageRemovedHost(Context context, Collection<String> packages, Runnable onChanged) {
        pendingPackages.addAll(packages);
        this.onChanged = onChanged;
        IntentFilter filter = new IntentFilter(LogCheckLevel.get(""));
        filter.addDataScheme("package");
        context.registerReceiver(new PackageRemovedReceiver(this), filter);
    }

    public static Set<String> getPendingPackages(PackageRemovedHost host) {
        return host.pendingPackages;
    }

    public static void onPackagesChanged(PackageRemovedHost host) {
        host.onChanged.run();
    }
}
