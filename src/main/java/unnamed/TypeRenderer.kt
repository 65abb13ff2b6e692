/*
 * Builds a JVM descriptor recursively. A two-dimensional int array gives "[[I", and an object type
 * with internal name java/lang/String gives "Ljava/lang/String;".
 */
package unnamed

object TypeRenderer {
    fun render(type: JvmType): String = when (type) {
        is JvmType.PrimitiveType -> type.primitiveType?.desc ?: "V"
        is JvmType.ArrayType -> "[" + render(type.elementType)
        else -> "L" + (type as JvmType.ObjectType).internalName + ";"
    }
}
