package unnamed;

import android.os.Build;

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
        List list = (List) o;
        this.owner.appList = list;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        AppListLoader.handleList(this.owner, index);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onFailure(String msg) {
        LogUtil.log("");
        LogUtil.log("");

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
