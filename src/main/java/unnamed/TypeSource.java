/*
 * A marker interface; TypeBase.getSource returns one.
 */
package unnamed;

public interface TypeSource {
}
