/*
 * init has an empty body, so calling it any number of times does nothing.
 */
package unnamed;

public class Initializer {
    // BoostManager calls this first; the boost needs nothing set up before it.
    public static void init() {
    }
}
