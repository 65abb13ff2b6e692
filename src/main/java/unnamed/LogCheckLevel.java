/*
 * get returns its argument unchanged, with no other effect.
 */
package unnamed;

public class LogCheckLevel {
    public static String get(String s) {
        return s;
    }
}
