package unnamed

import kotlin.SinceKotlin

@SinceKotlin("1.4")
class NothingType : TypeModel {
    /**
     * Both getters return null through nullValue, whatever their declared type.
     */
    override val classifier: TypeClassifier
        get() = nullValue()

    override val arguments: List<TypeArgument>
        get() = nullValue()

    override val isMarkedNullable: Boolean
        get() = false

    /**
     * Any two NothingType instances are equal, whatever their identity.
     */
    override fun equals(other: Any?): Boolean = other is NothingType

    override fun hashCode(): Int = 0

    override fun toString(): String = "Nothing"

    // Hands back null for any T without a runtime null check
    @Suppress("UNCHECKED_CAST")
    private fun <T> nullValue(): T = null as T
}
