// Stand-in for Guava's Predicates.InPredicate (package-private in Guava, so not usable from here).
package com.google.common.base;

import java.util.Collection;

import unnamed.ValuePredicate;

public class Predicates$InPredicate<T> implements ValuePredicate<T> {
    private final Collection<?> target;

    /**
     * The second argument is ignored; Guava's constructor takes only the collection.
     */
    public Predicates$InPredicate(Collection<?> target, Object unused) {
        this.target = target;
    }

    @Override
    public boolean apply(T input) {
        try {
            return target.contains(input);
        } catch (NullPointerException | ClassCastException e) {
            return false;
        }
    }
}
