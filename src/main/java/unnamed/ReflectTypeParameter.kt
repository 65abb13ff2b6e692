package unnamed

import java.lang.reflect.TypeVariable

class ReflectTypeParameter(val typeVariable: TypeVariable<*>) : Classifier
