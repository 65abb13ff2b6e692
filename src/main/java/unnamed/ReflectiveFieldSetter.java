/*
 * Generic class constructed from a reflection Field and one more object.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectiveFieldSetter<T> {
    public ReflectiveFieldSetter(Field field, Object unused) {
    }
}
