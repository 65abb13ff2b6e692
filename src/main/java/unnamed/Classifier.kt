/*
 * A marker type with no members; ClassifierType refers to it as its nullable classifier.
 */
package unnamed

interface Classifier
