/*
 * An empty interface for ad event listeners; it declares no methods.
 */
package unnamed;

public interface AdEventListener {
}
