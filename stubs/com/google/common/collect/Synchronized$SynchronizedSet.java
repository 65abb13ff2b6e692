// Stand-in for Guava's Synchronized.SynchronizedSet (package-private in Guava, so not usable from here).
package com.google.common.collect;

import java.util.Set;

public class Synchronized$SynchronizedSet<E> extends Synchronized$SynchronizedCollection<E> implements Set<E> {
    public Synchronized$SynchronizedSet(Set<E> delegate, Object mutex) {
        super(delegate, mutex, null);
    }

    public boolean equals(Object o) { if (o == this) return true; synchronized (mutex) { return delegate.equals(o); } }
    public int hashCode() { synchronized (mutex) { return delegate.hashCode(); } }
}
