/*
 * Process-wide access point to one Service object, which getService and getDelegate both return.
 * The Service reports the main activity class and the background and ad switches. It also sends
 * intents through the application context, either as broadcasts or as activity starts.
 */
package unnamed;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.MainActivity;

public class AppComponent {
    private static final AppComponent INSTANCE = new AppComponent();
    private final Service service = new Service();

    public static AppComponent getInstance() {
        return INSTANCE;
    }

    public Service getService() {
        return service;
    }

    public Service getDelegate() {
        return service;
    }

    // The app-level service: the main screen, ad and background switches, and the intent paths.
    public static class Service {
        /**
         * Starts true, while adClosed starts false; both are public, so any caller can change
         * them.
         */
        public boolean backgroundEnabled = true;
        public boolean adClosed;

        public boolean isBackgroundEnabled() {
            return backgroundEnabled;
        }

        public boolean isAdClosed() {
            return adClosed;
        }

        public Class<?> getMainActivityClass() {
            return MainActivity.class;
        }

        public void dispatchIntent(Intent intent) {
            Utils.getApp().sendBroadcast(intent);
        }

        public void routeIntent(Intent intent) {
            // The application context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK; addFlags adds the flag to the caller's own intent.
            Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
