/*
 * An empty abstract base type that declares no fields or methods.
 */
package unnamed;

public abstract class AbstractStrategy {
}
