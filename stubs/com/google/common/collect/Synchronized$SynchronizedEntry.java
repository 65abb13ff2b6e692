// Stand-in for Guava's Synchronized.SynchronizedEntry (package-private in Guava, so not usable from here).
package com.google.common.collect;

import java.util.Map;

/**
 * Lacks Guava's locked toString, so printing shows identity rather than the delegate.
 */
public class Synchronized$SynchronizedEntry<K, V> implements Map.Entry<K, V> {
    private final Map.Entry<K, V> delegate;
    private final Object mutex;

    public Synchronized$SynchronizedEntry(Map.Entry<K, V> delegate, Object mutex) {
        this.delegate = delegate;
        this.mutex = mutex == null ? this : mutex;
    }

    public K getKey() { synchronized (mutex) { return delegate.getKey(); } }
    public V getValue() { synchronized (mutex) { return delegate.getValue(); } }
    public V setValue(V value) { synchronized (mutex) { return delegate.setValue(value); } }
    public boolean equals(Object o) { synchronized (mutex) { return delegate.equals(o); } }
    public int hashCode() { synchronized (mutex) { return delegate.hashCode(); } }
}
