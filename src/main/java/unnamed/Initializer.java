package unnamed;

public class Initializer {
    public static boolean initialized;

    public static void init() {
        initialized = true;
    }
}
