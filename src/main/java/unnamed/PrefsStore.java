/*
 * Typed reads and writes over one private SharedPreferences file of the app. Writes use apply,
 * which updates memory at once and saves to disk in the background; reads look the key up in
 * getAll and check the stored type.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class PrefsStore {
    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    // One store under many names: a key written with another type reads as the default.
    private static <T> T get(String key, T def, Class<T> type) {
        Object value = prefs().getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : def;
    }

    public static String getString(String key, String def) { return get(key, def, String.class); }
    public static void putString(String key, String value) { prefs().edit().putString(key, value).apply(); }
    /**
     * putInt("n", 5) then getLong("n", 0) gives 0, because the stored Integer is not a Long.
     */
    public static long getLong(String key, long def) { return get(key, def, Long.class); }
    public static void putLong(String key, long value) { prefs().edit().putLong(key, value).apply(); }
    public static int getInt(String key, int def) { return get(key, def, Integer.class); }
    public static void putInt(String key, int value) { prefs().edit().putInt(key, value).apply(); }
    public static boolean getBoolean(String key, boolean def) { return get(key, def, Boolean.class); }
    public static void putBoolean(String key, boolean value) { prefs().edit().putBoolean(key, value).apply(); }
}
