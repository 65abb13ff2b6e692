/*
 * Sets up Bugly crash reporting for the application, tagging reports with the app channel and
 * device model and taking the app id from the statistics service.
 */
package unnamed;

import android.app.Application;
import android.os.Build;

import com.blizzard.tool.router.service.IStatisticsService;
import com.tencent.bugly.crashreport.CrashReport;

import kotlin.jvm.internal.Intrinsics;

public final class CrashReportInitRunnable implements Runnable {
    public final Application application;

    public CrashReportInitRunnable(Application application) {
        this.application = application;
    }

    @Override
    public final void run() {
        // Bugly对于奔溃上报控制的配置
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        strategy.setAppChannel(ChannelUtil.getChannel(application));
        strategy.setDeviceModel(Build.MODEL);
        IStatisticsService service = SdkManager.getInstance().getStatisticsService();
        // The statistics service must already be available from SdkManager; a null service throws
        // here before crash reporting is initialised.
        Intrinsics.checkNotNull(service);
        CrashReport.initCrashReport(application, service.getBuglyAppId(),
                DebugConfig.isDebug, strategy);
    }
}
