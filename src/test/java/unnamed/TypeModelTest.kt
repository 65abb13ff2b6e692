/*
 * Plain JUnit tests, without Robolectric, for the reflection type wrappers, JvmType descriptors,
 * NothingType, types that forward to a delegate, and DoubleIterator. Several build their fixtures
 * with Kotlin's internal DescriptorRenderer and MemberScope.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import org.junit.Assert.*
import org.junit.Test
import java.lang.reflect.ParameterizedType

class TypeModelTest {
    @Test fun reflectClassifierTypeClassifiesItsArguments() {
        // An anonymous subclass keeps HashMap<IntArray, Comparable<*>> as a ParameterizedType in
        // its generic superclass, which erasure would otherwise lose.
        val type = object : HashMap<IntArray, Comparable<*>>() {}.javaClass.genericSuperclass
        val t = ReflectClassifierType(type)
        assertEquals(HashMap::class.java, (t.classifier as ReflectClass).klass)
        assertFalse(t.isRaw)
        assertEquals(type.toString(), t.typeName)
        assertTrue(t.annotations.isEmpty())
        // IntArray becomes a ReflectArrayType, and Comparable<*> becomes a classifier type whose
        // one argument is a wildcard.
        val (array, comparable) = t.typeArguments
        assertEquals(IntArray::class.java, (array as ReflectArrayType).javaType)
        val wildcard = (comparable as ReflectClassifierType).typeArguments.single()
        assertTrue(wildcard is ReflectWildcardType)
        // isRaw is true only for a generic class used without arguments: List is raw, while String
        // has no type parameters and is not.
        assertTrue(ReflectClassifierType(List::class.java).isRaw)
        assertFalse(ReflectClassifierType(String::class.java).isRaw)
        // A type variable such as List's E gets a ReflectTypeParameter as its classifier.
        assertTrue(ReflectClassifierType(List::class.java.typeParameters[0]).classifier is ReflectTypeParameter)
        assertThrows(UnsupportedOperationException::class.java) { t.classifierName }
    }

    @Test fun reflectClassifierTypeRejectsAWildcard() {
        val type = object : ArrayList<Comparable<*>>() {}.javaClass.genericSuperclass as ParameterizedType
        val wildcard = (type.actualTypeArguments[0] as ParameterizedType).actualTypeArguments[0]
        // The ? inside Comparable<?> is a WildcardType, which the constructor refuses with
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { ReflectClassifierType(wildcard) }
    }

    @Test fun jvmTypeRendersAsADescriptor() {
        assertEquals("I", JvmType.INT_TYPE.toString())
        assertEquals("Ljava/lang/String;", JvmType.ObjectType("java/lang/String").toString())
        assertEquals("[[Z", JvmType.ArrayType(JvmType.ArrayType(JvmType.BOOLEAN_TYPE)).toString())
        assertEquals("V", JvmType.PrimitiveType(null).toString())
    }

    /**
     * The as Any? casts let assertNull take these members whatever their declared type.
     */
    @Test fun nothingTypeIsEqualToAnyOtherAndCanBeHashedAndPrinted() {
        val n = NothingType()
        assertEquals(NothingType(), n)
        assertNull(n.classifier as Any?)
        assertNull(n.arguments as Any?)
        assertFalse(n.isMarkedNullable)
        assertTrue(n in hashSetOf(NothingType()))
        assertEquals("Nothing", "$n")
    }

    class Delegating(private val d: TypeBase) : DelegatedDescriptor() { override fun getDelegate() = d }

    @Test fun delegatingTypesPassMembersToTheirDelegate() {
        val ctor: TypeConstructor = object : TypeConstructor {}
        val ann: AnnotationSet = object : AnnotationSet {}
        val source: TypeSource = object : TypeSource {}
        val args = listOf<TypeArgument>(object : TypeArgument {})
        val bound = object : BoundType {
            override fun getConstructor() = ctor
            override fun getArguments() = args
            override fun isNullable() = true
            override fun getMemberScope(): MemberScope = MemberScope.Empty.INSTANCE
            override fun getAnnotations() = ann
        }
        // Both bounds are the same object, and render answers debug only for DEBUG_TEXT, so
        // toString giving debug shows that it renders with that renderer.
        val flex = object : AbstractFlexibleType(bound, bound) {
            override fun getDelegate() = lowerBound
            override fun render(r: DescriptorRenderer, o: RenderOptions) = if (r === DescriptorRenderer.DEBUG_TEXT) "debug" else "?"
            override fun getSupertypes() = args
            override fun getSource() = source
        }
        assertSame(ctor, flex.constructor)
        assertSame(args, flex.arguments)
        assertTrue(flex.isMarkedNullable)
        assertEquals("debug", flex.toString())
        val outer = Delegating(Delegating(flex))
        // unwrapDelegate peels both Delegating layers but stops at flex, even though flex has a
        // delegate of its own.
        assertSame(flex, outer.unwrapDelegate())
        // Annotations and member scope come from bound through flex's delegate, while source and
        // supertypes come from flex itself.
        assertSame(ann, outer.annotations)
        assertSame(source, outer.source)
        assertSame(args, outer.supertypes)
        assertSame(MemberScope.Empty.INSTANCE, outer.memberScope)
        assertTrue(outer.isMarkedNullable)
        assertEquals("debug", outer.toString())
    }

    @Test fun doubleIteratorNextGivesNextDouble() {
        val it = object : DoubleIterator() {
            var n = 0
            override fun hasNext() = n < 2
            override fun nextDouble() = ++n * 1.5
        }
        // next() comes from nextDouble(), giving 1 × 1.5 and 2 × 1.5, and then hasNext is false at
        // n = 2.
        assertEquals(listOf(1.5, 3.0), it.asSequence().toList())
    }
}
