/*
 * Contract for loading running apps: it takes a priority and a callback, and returns a list.
 */
package unnamed;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

public interface AppLoader {
    ArrayList<BoostAppInfo> loadRunningApps(int priority, Callback callback);

    interface Callback {
        void onLoaded(ArrayList<BoostAppInfo> apps);
    }
}
