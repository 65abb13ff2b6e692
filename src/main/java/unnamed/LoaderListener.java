/*
 * Holds one mutable LoaderAdapter callback in a public field.
 */
package unnamed;

public class LoaderListener {
    public LoaderAdapter callback;
}
