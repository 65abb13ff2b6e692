/*
 * Gives one switch for start-up logging, read from AppConfig.DEBUG on every call.
 */
package unnamed;

public final class Bootstrap {
    /** Whether start-up details are logged: in debug builds. */
    public static boolean isEnabled() {
        return AppConfig.DEBUG;
    }
}
