/*
 * Turns the app's foreground and background events into calls on every registered
 * VisibilityListener, with true for foreground and false for background.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppStateManager implements Utils.OnAppStatusChangedListener {
    private static AppStateManager instance;
    /**
     * Copy-on-write, so listeners may be added or removed from other threads or during a dispatch.
     */
    public final List<VisibilityListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Synchronized so the single instance is created, and registered for app status events, only
     * once.
     */
    public static synchronized AppStateManager getInstance() {
        if (instance == null) {
            instance = new AppStateManager();
            AppUtils.registerAppStatusChangedListener(instance);
        }
        return instance;
    }

    @Override
    public void onForeground(Activity activity) {
        for (VisibilityListener l : listeners) l.onVisibilityChanged(true);
    }

    @Override
    public void onBackground(Activity activity) {
        for (VisibilityListener l : listeners) l.onVisibilityChanged(false);
    }
}
