/*
 * Small string helpers. compare is String.compareTo, so it is case-sensitive and throws on a null
 * first argument. concat writes a null part as "null".
 */
package unnamed;

public final class TextHelper {
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static int compare(String a, String b) {
        return a.compareTo(b);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
