/*
 * Singleton with an enabled switch and a guard against overlapping checks, plus static
 * shared-cache flag and checked-key set.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LoaderRegistry {
    private static final LoaderRegistry INSTANCE = new LoaderRegistry();
    public static final Set<String> checkedKeys = Collections.synchronizedSet(new HashSet<>());
    public static volatile boolean sharedCacheEnabled = true;
    public final AtomicBoolean checking = new AtomicBoolean();
    public volatile boolean enabled = true;

    public static LoaderRegistry getInstance() {
        return INSTANCE;
    }

    public static boolean isSharedCacheEnabled() {
        return sharedCacheEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void startCheck() {
        // Only the caller that flips checking from false to true goes on; the task given to
        // ThreadUtils.execute resets it, letting the next check start.
        if (!checking.compareAndSet(false, true)) return;
        ThreadUtils.execute(() -> checking.set(false));
    }
}
