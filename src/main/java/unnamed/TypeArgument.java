/*
 * A marker interface with no methods, used as the element type of argument lists.
 */
package unnamed;

public interface TypeArgument {
}
