/*
 * AbstractStrategy singleton: the private constructor leaves the nested holder's INSTANCE as the
 * only instance, created when the holder class is first used.
 */
package unnamed;

public class DefaultStrategy extends AbstractStrategy {
    private DefaultStrategy() {
    }

    // 单例
    public static class SingletonHolder {
        public static final DefaultStrategy INSTANCE = new DefaultStrategy();
    }
}
