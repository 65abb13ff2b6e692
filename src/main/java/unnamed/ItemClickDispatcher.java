/*
 * Small string-building helpers plus one memory query. Each builder helper appends its arguments
 * in order and returns either the builder or its text.
 */
package unnamed;

import android.app.ActivityManager;

public class ItemClickDispatcher {
    public static StringBuilder builderOf(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder builderOfChar(char c) {
        return new StringBuilder().append(c);
    }

    public static StringBuilder builderOfPair(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static String appendAndBuild(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }

    public static StringBuilder appendAll(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d);
    }

    /**
     * String concatenation prints the int in decimal, so joinInt("n=", 5) gives n=5.
     */
    public static String joinInt(String s, int value) {
        return s + value;
    }

    /**
     * capacity only sizes the builder's initial buffer; the text is the same one joinInt gives.
     */
    public static String joinIntWithCapacity(int capacity, String s, int value) {
        return new StringBuilder(capacity).append(s).append(value).toString();
    }

    public static String joinLong(String s, long value) {
        return s + value;
    }

    /**
     * A null value is printed as the word null, as string concatenation does.
     */
    public static String joinObject(String s, Object value) {
        return s + value;
    }

    /**
     * Fills a new MemoryInfo through the ActivityManager and returns it, so each call is a fresh
     * snapshot of system memory.
     */
    public static ActivityManager.MemoryInfo getMemoryInfo(ActivityManager am) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }
}
