/*
 * An empty marker interface; implementing it adds no members.
 */
package unnamed

interface TypeNode
