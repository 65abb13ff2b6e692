/*
 * Stateless Rx consumer, shared through its single instance, that ignores the emitted value and
 * refreshes the desktop push notifications.
 */
package unnamed;

import com.noah.pushactivity.PushDesktopNotificationManager;

import io.reactivex.functions.Consumer;

public final class PushNotificationConsumer implements Consumer {
    public static final PushNotificationConsumer instance = new PushNotificationConsumer();

    @Override
    public final void accept(Object value) {
        LogCheckLevel.get("");
        PushDesktopNotificationManager.INSTANCE.refresh();
    }
}
