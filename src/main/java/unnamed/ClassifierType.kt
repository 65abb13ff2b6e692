/*
 * A type node that names a classifier. It adds the classifier's arguments, names, raw and
 * synthetic flags, and annotations, and can look up one annotation by qualified name.
 */
package unnamed

interface ClassifierType : TypeNode {
    val classifier: Classifier?
    val typeArguments: List<TypeNode>
    val classifierName: String
    val isRaw: Boolean
    val typeName: String
    val annotations: Collection<ResolvedCallInfo>
    val isSynthetic: Boolean
    fun findAnnotation(fqName: QualifiedName): ResolvedCallInfo?
}
