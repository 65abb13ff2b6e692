// Stand-in for Guava's Synchronized.SynchronizedList (package-private in Guava, so not usable from here).
package com.google.common.collect;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

public class Synchronized$SynchronizedList<E> extends Synchronized$SynchronizedCollection<E> implements List<E> {
    public Synchronized$SynchronizedList(List<E> delegate, Object mutex) {
        super(delegate, mutex, null);
    }

    private List<E> list() { return (List<E>) delegate; }
    public void add(int i, E e) { synchronized (mutex) { list().add(i, e); } }
    public boolean addAll(int i, Collection<? extends E> c) { synchronized (mutex) { return list().addAll(i, c); } }
    public E get(int i) { synchronized (mutex) { return list().get(i); } }
    public E set(int i, E e) { synchronized (mutex) { return list().set(i, e); } }
    public E remove(int i) { synchronized (mutex) { return list().remove(i); } }
    public int indexOf(Object o) { synchronized (mutex) { return list().indexOf(o); } }
    public int lastIndexOf(Object o) { synchronized (mutex) { return list().lastIndexOf(o); } }
    public ListIterator<E> listIterator() { return list().listIterator(); }
    public ListIterator<E> listIterator(int i) { return list().listIterator(i); }
    /**
     * Always wraps in a plain synchronized list, whereas Guava keeps RandomAccess by choosing the
     * random-access wrapper when the sublist has it.
     */
    public List<E> subList(int from, int to) { synchronized (mutex) { return new Synchronized$SynchronizedList<>(list().subList(from, to), mutex); } }
    public boolean equals(Object o) { if (o == this) return true; synchronized (mutex) { return delegate.equals(o); } }
    public int hashCode() { synchronized (mutex) { return delegate.hashCode(); } }
}
