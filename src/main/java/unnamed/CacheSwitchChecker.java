package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CacheSwitchChecker {
    private static final CacheSwitchChecker INSTANCE = new CacheSwitchChecker();
    public final Set<String> enabledKeys = new CopyOnWriteArraySet<>();

    public static CacheSwitchChecker getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String key, PositionConfigBean config) {
        return config != null && enabledKeys.contains(key);
    }
}
