/*
 * Copies what remains of an iterator into a new ArrayList, leaving the iterator exhausted.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class ListUtils {
    public static <E> ArrayList<E> newArrayList(Iterator<? extends E> iterator) {
        ArrayList<E> list = new ArrayList<>();
        while (iterator.hasNext()) list.add(iterator.next());
        return list;
    }
}
