/*
 * Carries what one ad request needs. The handler and context are fixed at construction. The ids,
 * indices, timeout and collaborators are public and mutable, and callers fill them in directly.
 * The getters only read these fields, so unset strings and objects read as null and unset ints as
 * zero.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.HashMap;
import java.util.Map;

public class AdRequestParams {
    public final XYAdHandler adHandler;
    public final Context context;
    public String slotKey, requestKey, adSourceId, sceneId, requestId;
    public int positionIndex, loadTimeout, tier;
    public ExtraConfig extraConfig;
    public StatsCollector statsCollector;
    public ConfigListener configListener;
    /**
     * The map itself is never replaced, but its contents can change; HashMap does no locking, so
     * concurrent writers need outside synchronization.
     */
    public final Map<String, Object> extraParams = new HashMap<>();

    public AdRequestParams(XYAdHandler adHandler, Context context) {
        this.adHandler = adHandler;
        this.context = context;
    }

    public XYAdHandler getAdHandler() { return adHandler; }
    public Context getContext() { return context; }
    public String getSlotKey() { return slotKey; }
    public String getRequestKey() { return requestKey; }
    public String getAdSourceId() { return adSourceId; }
    public String getSceneId() { return sceneId; }
    public String getRequestId() { return requestId; }
    public int getPositionIndex() { return positionIndex; }
    public int getLoadTimeout() { return loadTimeout; }
    public int getTier() { return tier; }
    public ExtraConfig getExtraConfig() { return extraConfig; }
    public StatsCollector getStatsCollector() { return statsCollector; }
    public ConfigListener getConfigListener() { return configListener; }
    public Map<String, Object> getExtraParams() { return extraParams; }

    public interface ConfigListener {
    }
}
