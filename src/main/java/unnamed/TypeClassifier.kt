/*
 * An empty marker interface; TypeModel uses it as the type of its nullable classifier.
 */
package unnamed

interface TypeClassifier
