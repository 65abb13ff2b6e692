/*
 * LoaderFactoryHolder unchanged; getPositionCache returns the static instance of it.
 */
package unnamed;

public class PositionLoaderCache extends LoaderFactoryHolder {
}
