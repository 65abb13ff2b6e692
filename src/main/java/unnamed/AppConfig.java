/*
 * Global switches and ad settings; both static flags start false.
 */
package unnamed;

public class AppConfig {
    public static boolean DEBUG = false;
    public static boolean adLimitEnabled = false;

    public AdSettings adSettings;

    public static class AdSettings {
        public int launchEnabled;
        public int startMode;
    }
}
