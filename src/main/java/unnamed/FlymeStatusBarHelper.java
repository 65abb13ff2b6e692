/*
 * Toggles a window flag by reflection on WindowManager.LayoutParams. The bit comes from a static
 * int field with the given name, and is set or cleared in a flags field that is not part of the
 * public API. Any failure, such as the field being absent on this device, returns false before
 * params is written.
 */
package unnamed;

import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FlymeStatusBarHelper {
    public static Method darkIconMethod;
    public static Field statusBarColorField;

    // Sets or clears the Flyme flag named flagName in the window attributes' meizuFlags.
    public static boolean setFlymeFlag(WindowManager.LayoutParams params, String flagName, boolean on) {
        try {
            // getInt(null) reads a static field; if the named field is not static, the call throws
            // and the method ends with false.
            int bit = WindowManager.LayoutParams.class.getDeclaredField(flagName).getInt(null);
            Field flags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            // setAccessible lets a non-public flags field be read and written.
            flags.setAccessible(true);
            int value = flags.getInt(params);
            flags.setInt(params, on ? value | bit : value & ~bit);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
