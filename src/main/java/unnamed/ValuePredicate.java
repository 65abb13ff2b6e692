/*
 * A single-method test that takes one input and answers true or false.
 */
package unnamed;

public interface ValuePredicate<T> {
    boolean apply(T input);
}
