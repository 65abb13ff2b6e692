/*
 * decode hands back its input as is and makes no new string.
 */
package unnamed;

public class StringUtils {
    public static String decode(String s) {
        return s;
    }
}
