/*
 * Reads DebugConfig.isDebug on every call, so changes to it are seen at once.
 */
package unnamed;

public class DebugFlags {
    public static boolean isDebug() {
        return DebugConfig.isDebug;
    }
}
