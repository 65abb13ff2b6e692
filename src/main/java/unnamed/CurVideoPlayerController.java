/*
 * Appends the label and then the value to the log, and returns the same builder for chaining.
 */
package unnamed;

public final class CurVideoPlayerController {
    public static StringBuilder appendLog(StringBuilder log, String value, String label) {
        return log.append(label).append(value);
    }
}
