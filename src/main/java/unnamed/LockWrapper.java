/*
 * Adapts a java.util.concurrent Lock to SimpleLock by forwarding lock and unlock.
 */
package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.reflect.jvm.internal.impl.storage.SimpleLock;

import org.jetbrains.annotations.NotNull;

/**
 * 将加锁和解锁委托给一个 Lock 实现
 */
public class LockWrapper implements SimpleLock {

    @NotNull
    public final Lock lock;

    /**
     * With bit 0 clear, the passed lock is stored as is and must be non-null; with it set, the
     * argument is ignored.
     */
    public LockWrapper(Lock lock, int flags) {
        // 第一位置位时使用默认的 ReentrantLock
        if ((flags & 1) != 0) {
            this.lock = new ReentrantLock();
        } else {
            this.lock = lock;
        }
    }

    @Override
    public void lock() {
        this.lock.lock();
    }

    @Override
    public void unlock() {
        this.lock.unlock();
    }
}
