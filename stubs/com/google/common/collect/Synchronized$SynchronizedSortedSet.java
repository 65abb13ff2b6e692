// Stand-in for Guava's Synchronized.SynchronizedSortedSet (package-private in Guava, so not usable from here).
package com.google.common.collect;

import java.util.Comparator;
import java.util.SortedSet;

public class Synchronized$SynchronizedSortedSet<E> extends Synchronized$SynchronizedSet<E> implements SortedSet<E> {
    public Synchronized$SynchronizedSortedSet(SortedSet<E> delegate, Object mutex) {
        super(delegate, mutex);
    }

    private SortedSet<E> set() { return (SortedSet<E>) delegate; }
    public Comparator<? super E> comparator() { synchronized (mutex) { return set().comparator(); } }
    public SortedSet<E> subSet(E from, E to) { synchronized (mutex) { return new Synchronized$SynchronizedSortedSet<>(set().subSet(from, to), mutex); } }
    public SortedSet<E> headSet(E to) { synchronized (mutex) { return new Synchronized$SynchronizedSortedSet<>(set().headSet(to), mutex); } }
    public SortedSet<E> tailSet(E from) { synchronized (mutex) { return new Synchronized$SynchronizedSortedSet<>(set().tailSet(from), mutex); } }
    public E first() { synchronized (mutex) { return set().first(); } }
    public E last() { synchronized (mutex) { return set().last(); } }
}
