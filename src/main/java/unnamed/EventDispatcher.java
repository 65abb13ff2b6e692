/*
 * Returns EventBus's default instance, so every caller posts to and subscribes on one shared bus.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public final class EventDispatcher {
    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
