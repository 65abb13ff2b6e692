/*
 * A marker interface with no members, parameterised by the resource type Z.
 */
package unnamed;

public interface DecodedResource<Z> {
}
