/*
 * decode returns the same reference it receives, and a null input comes back as null.
 */
package unnamed;

public class StringCodec {
    public static String decode(String s) {
        return s;
    }
}
