/*
 * ReflectType whose javaType is a Java WildcardType given at construction.
 */
package unnamed

import java.lang.reflect.WildcardType

class ReflectWildcardType(override val javaType: WildcardType) : ReflectType()
