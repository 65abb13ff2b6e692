/*
 * Extends the process scan: after the parent's entries, it adds every process from
 * CommonUtils.listRunningProcesses, built from its pid and package name.
 */
package unnamed;

import android.content.Context;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

public class LegacyProcessProvider extends ModernProcessProvider {
    public LegacyProcessProvider(Context context) {
        super(context);
    }

    @Override
    protected void collect(ArrayList<BoostAppInfo> apps) {
        super.collect(apps);
        for (AndroidAppProcess p : CommonUtils.listRunningProcesses()) {
            // add drops any pid already collected, so processes the parent found are not listed
            // twice.
            add(CommonUtils.buildProcessInfo(appContext, p.pid, p.getPackageName()), apps);
        }
    }
}
