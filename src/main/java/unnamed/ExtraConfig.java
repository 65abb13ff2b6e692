/*
 * An empty class with only the default constructor; it holds no settings.
 */
package unnamed;

public class ExtraConfig {
}
