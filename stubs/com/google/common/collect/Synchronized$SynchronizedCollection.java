// Stand-in for Guava's Synchronized.SynchronizedCollection (package-private in Guava, so not usable from here).
package com.google.common.collect;

import java.util.Collection;
import java.util.Iterator;

/**
 * There is no toString override here, so it prints the wrapper's identity, not the delegate under
 * the lock as Guava does.
 */
public class Synchronized$SynchronizedCollection<E> implements Collection<E> {
    final Collection<E> delegate;
    final Object mutex;

    public Synchronized$SynchronizedCollection(Collection<E> delegate, Object mutex, Object unused) {
        this.delegate = delegate;
        this.mutex = mutex == null ? this : mutex;
    }

    public int size() { synchronized (mutex) { return delegate.size(); } }
    public boolean isEmpty() { synchronized (mutex) { return delegate.isEmpty(); } }
    public boolean contains(Object o) { synchronized (mutex) { return delegate.contains(o); } }
    public Iterator<E> iterator() { return delegate.iterator(); }
    public Object[] toArray() { synchronized (mutex) { return delegate.toArray(); } }
    public <T> T[] toArray(T[] a) { synchronized (mutex) { return delegate.toArray(a); } }
    public boolean add(E e) { synchronized (mutex) { return delegate.add(e); } }
    public boolean remove(Object o) { synchronized (mutex) { return delegate.remove(o); } }
    public boolean containsAll(Collection<?> c) { synchronized (mutex) { return delegate.containsAll(c); } }
    public boolean addAll(Collection<? extends E> c) { synchronized (mutex) { return delegate.addAll(c); } }
    public boolean removeAll(Collection<?> c) { synchronized (mutex) { return delegate.removeAll(c); } }
    public boolean retainAll(Collection<?> c) { synchronized (mutex) { return delegate.retainAll(c); } }
    public void clear() { synchronized (mutex) { delegate.clear(); } }
}
