/*
 * Reads every installed package on a new thread and converts each one through CommonUtils. The
 * resulting list, or a failure message, goes to a ListLoadCallback built for the requested index.
 * handleList picks one entry from appList into current.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

// Loads the installed apps off the main thread; ListLoadCallback stores the list and handles the item at its index.
public class AppListLoader {
    public List appList;
    public Object current;

    public void load(Context context, int index) {
        LoadCallback callback = new ListLoadCallback(this, index);
        new Thread(() -> {
            try {
                PackageManager pm = context.getPackageManager();
                List<Object> list = new ArrayList<>();
                for (PackageInfo info : pm.getInstalledPackages(0)) list.add(CommonUtils.toAppInfoBean(pm, info));
                // Called on the worker thread, so UI work in the callback has to be posted to the
                // main thread.
                callback.onSuccess(list);
            } catch (RuntimeException e) {
                // Only RuntimeException is caught, and its message may be null.
                callback.onFailure(e.getMessage());
            }
        }).start();
    }

    public static void handleList(AppListLoader loader, int index) {
        List list = loader.appList;
        // A missing list, a negative index or one past the end gives null: with three items, index
        // 3 yields null.
        loader.current = list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
