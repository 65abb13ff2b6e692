/*
 * Classifier constructed from a Java reflection TypeVariable.
 */
package unnamed

import java.lang.reflect.TypeVariable

class ReflectTypeParameter(typeVariable: TypeVariable<*>) : Classifier
