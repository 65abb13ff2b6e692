/*
 * Process-wide switch list: a position counts as enabled only if its key is in enabledKeys and a
 * config is given.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class AdSwitchChecker {
    private static final AdSwitchChecker INSTANCE = new AdSwitchChecker();
    /**
     * Copy-on-write, so lookups can run while other threads add or remove keys.
     */
    public final Set<String> enabledKeys = new CopyOnWriteArraySet<>();

    public static AdSwitchChecker getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String positionKey, PositionConfigBean config) {
        // The config is only checked for null; its contents are not read.
        return config != null && enabledKeys.contains(positionKey);
    }
}
