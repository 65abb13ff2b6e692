/*
 * A marker interface with no members; implementing it adds nothing to a class.
 */
package unnamed;

public interface DispatchReceiver {
}
