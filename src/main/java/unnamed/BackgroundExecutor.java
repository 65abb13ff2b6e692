/*
 * One shared cached thread pool, created when Holder is first used; class initialization
 * guarantees it is created only once.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    /**
     * Creates threads as needed and reuses idle ones.
     */
    public final Executor executor = Executors.newCachedThreadPool();

    public static class Holder {
        public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    }
}
