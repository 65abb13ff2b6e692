/*
 * An empty Kotlin class with no constructor parameters or members.
 */
package unnamed

class QualifiedName
