/*
 * ReflectType holding the Java Type passed to its constructor.
 */
package unnamed

import java.lang.reflect.Type

class ReflectArrayType(override val javaType: Type) : ReflectType()
