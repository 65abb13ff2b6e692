package unnamed;

public interface LockAdapter {
    void lock();

    void unlock();
}
