/*
 * Process-wide holders for the app config and for position configs keyed by position id.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigManager {
    public static volatile AppConfig config;
    public static final Map<String, PositionConfigBean> positionConfigs = new ConcurrentHashMap<>();

    public static AppConfig getConfig() {
        return config;
    }

    public static PositionConfigBean getPositionConfig(String positionId) {
        // ConcurrentHashMap throws on a null key, so a null id is answered with null before the
        // lookup.
        return positionId == null ? null : positionConfigs.get(positionId);
    }
}
