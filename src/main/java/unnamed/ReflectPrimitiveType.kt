/*
 * ReflectType whose javaType is a Class given at construction.
 */
package unnamed

class ReflectPrimitiveType(override val javaType: Class<*>) : ReflectType()
