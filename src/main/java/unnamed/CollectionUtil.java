package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class CollectionUtil {
    public static <T> ArrayList<T> toList(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
