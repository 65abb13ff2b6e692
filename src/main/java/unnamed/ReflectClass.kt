/*
 * Classifier that holds the Java Class passed at construction.
 */
package unnamed

class ReflectClass(val klass: Class<*>) : Classifier
