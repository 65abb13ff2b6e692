/*
 * Stores long and string values through PrefsStore. The three static fields are one shared
 * instance under different names. The static getLong and decodeLong both pass the key and default
 * straight to PrefsStore.getLong.
 */
package unnamed;

public class Encoder {
    public static final Encoder storage = new Encoder();
    public static final Encoder instance = storage;
    public static final Encoder kv = storage;

    public static long getLong(String key, long def) {
        return PrefsStore.getLong(key, def);
    }

    public static long decodeLong(String key, long def) {
        return PrefsStore.getLong(key, def);
    }

    public void encode(String key, long value) {
        PrefsStore.putLong(key, value);
    }

    public void encode(String key, String value) {
        PrefsStore.putString(key, value);
    }
}
