/*
 * Base type node exposing the underlying Java reflection Type.
 */
package unnamed

import java.lang.reflect.Type

abstract class ReflectType : TypeNode {
    abstract val javaType: Type
}
