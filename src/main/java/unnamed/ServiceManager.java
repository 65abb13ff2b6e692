/*
 * A process-wide singleton that holds one ILaunchModuleService. The getter returns null until
 * setLaunchModuleService runs, and each later set replaces the earlier service.
 */
package unnamed;

import com.blizzard.tool.router.service.ILaunchModuleService;

public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private ILaunchModuleService launchModuleService;

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public ILaunchModuleService getLaunchModuleService() {
        return launchModuleService;
    }

    public void setLaunchModuleService(ILaunchModuleService service) {
        launchModuleService = service;
    }
}
