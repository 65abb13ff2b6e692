/*
 * A process-wide debug switch; it stays false until something sets it.
 */
package unnamed;

public class DebugConfig {
    public static boolean isDebug;
}
