/*
 * Holds one shared CacheSwitchChecker, created when the class loads and returned by getInstance.
 */
package unnamed;

public final class CacheSwitchChecker extends AdSwitchChecker {
    private static final CacheSwitchChecker INSTANCE = new CacheSwitchChecker();

    public static CacheSwitchChecker getInstance() {
        return INSTANCE;
    }
}
