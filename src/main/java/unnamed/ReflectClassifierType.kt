/*
 * Wraps a reflection Type that is a class, a type variable or a parameterized type. The classifier
 * is fixed once in init. typeArguments rebuilds its wrappers on every read.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

class ReflectClassifierType(reflectType: Type) : ReflectType(), ClassifierType {

    val reflectType: Type

    override val javaType: Type get() = reflectType

    /**
     * A primitive Class is tested before arrays; GenericArrayType and array classes both become
     * ReflectArrayType. Anything else becomes ReflectClassifierType, whose init throws if it is no
     * classifier.
     */
    override val typeArguments: List<TypeNode>
        get() =
            ReflectClassUtilKt.getParameterizedTypeArguments(reflectType).map { type ->
                when {
                    type is Class<*> && type.isPrimitive -> ReflectPrimitiveType(type)
                    type is GenericArrayType || (type is Class<*> && type.isArray) ->
                        ReflectArrayType(type)
                    type is WildcardType -> ReflectWildcardType(type)
                    else -> ReflectClassifierType(type)
                }
            }

    override val classifier: Classifier

    init {
        this.reflectType = reflectType
        // List<String> yields ReflectClass(List); any other Type kind fails with
        // IllegalStateException.
        classifier =
            when (reflectType) {
                is Class<*> -> ReflectClass(reflectType)
                is TypeVariable<*> -> ReflectTypeParameter(reflectType)
                is ParameterizedType ->
                    ReflectClass(reflectType.rawType as Class<*>)
                else -> error("Not a classifier type (${reflectType.javaClass}): $reflectType")
            }
    }

    /**
     * Reading this always throws.
     */
    override val classifierName: String
        get() = throw UnsupportedOperationException("Type not found: $reflectType")

    /**
     * List::class.java gives true, String::class.java false, any ParameterizedType false.
     */
    override val isRaw: Boolean
        get() = reflectType is Class<*> && reflectType.typeParameters.isNotEmpty()

    override val typeName: String
        get() = reflectType.toString()

    override val annotations: Collection<ResolvedCallInfo>
        get() = emptyList()

    override val isSynthetic: Boolean
        get() = false

    override fun findAnnotation(fqName: QualifiedName): ResolvedCallInfo? {
        return null
    }

}
