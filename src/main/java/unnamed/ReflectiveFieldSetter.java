package unnamed;

import java.lang.reflect.Field;

public class ReflectiveFieldSetter<T> {
    private final Field field;

    public ReflectiveFieldSetter(Field field, Object unused) {
        this.field = field;
        field.setAccessible(true);
    }

    public void set(T instance, Object value) {
        try {
            field.set(instance, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
