/*
 * Takes a loaded result and stores it as the owning loader's app list, then calls the loader's
 * list handler with the index given at construction.
 */
package unnamed;

import java.util.List;

public class ListLoadCallback implements LoadCallback {
    public final int index;
    public final AppListLoader owner;

    public ListLoadCallback(AppListLoader appListLoader, int index) {
        this.owner = appListLoader;
        this.index = index;
    }

    @Override
    public void onSuccess(Object o) {
        this.owner.appList = (List) o;
        AppListLoader.handleList(this.owner, index);
    }

    @Override
    public void onFailure(String msg) {
        LogUtil.log("");
        LogUtil.log("");
    }
}
