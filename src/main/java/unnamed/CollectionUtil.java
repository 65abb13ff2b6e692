/*
 * Converts an array to an ArrayList by delegating to CommonUtils.toArrayList.
 */
package unnamed;

import java.util.ArrayList;

public final class CollectionUtil {
    public static <T> ArrayList<T> toList(T[] items) {
        return CommonUtils.toArrayList(items);
    }
}
