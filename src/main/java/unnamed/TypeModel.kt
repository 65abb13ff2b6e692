/*
 * A read-only view of a type: an optional classifier, its argument list, and whether it is marked
 * nullable.
 */
package unnamed

interface TypeModel {
    val classifier: TypeClassifier?
    val arguments: List<TypeArgument>
    val isMarkedNullable: Boolean
}
