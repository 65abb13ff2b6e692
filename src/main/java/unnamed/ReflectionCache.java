/*
 * Looks up Activity methods, a WindowManager.LayoutParams field and a View constant by reflection
 * once, when the class initializes, and keeps them in static fields.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionCache {

    static {

        // Each lookup has its own try, so one missing member does not stop the others; a failed
        // lookup leaves its field null or zero.
        try {
            Activity.class.getMethod(LogCheckLevel.get(""), new Class[]{
                    Integer.TYPE
            });
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            windowMethod = Activity.class.getMethod(LogCheckLevel.get(""), new Class[]{
                    Boolean.TYPE
            });
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            layoutField = WindowManager.LayoutParams.class.getField(LogCheckLevel.get(""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {
            Field field = View.class.getField(LogCheckLevel.get(""));
            flagValue = field.getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Declared without initializers, so the values the static block assigned above are kept.
     */
    public static Method windowMethod;

    public static Field layoutField;

    public static int flagValue;
}
