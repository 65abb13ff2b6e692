/*
 * dispatchResult passes the loadedItems map itself, not a copy, to the manager's reportLoaded.
 */
package unnamed;

import java.util.HashMap;

/** Holds the launch manager's loaded ads (by ad type) and reports them when the countdown ends. */
public class EventHandler {
    private final AdLaunchManager manager;
    public final HashMap<Integer, AdCacheItem> loadedItems = new HashMap<>();

    public EventHandler(AdLaunchManager manager) {
        this.manager = manager;
    }

    public void dispatchResult() {
        manager.reportLoaded(loadedItems);
    }
}
