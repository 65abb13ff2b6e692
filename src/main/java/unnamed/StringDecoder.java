/*
 * decode returns its argument unchanged; this includes null and an empty string.
 */
package unnamed;

public class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
