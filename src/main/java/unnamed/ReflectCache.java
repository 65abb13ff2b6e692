/*
 * Holds one process-wide static pair of reflected Method handles; the pair itself and each of its
 * two methods may be null.
 */
package unnamed;

import java.lang.reflect.Method;

import org.jetbrains.annotations.Nullable;

public final class ReflectCache {

    @Nullable
    public static ReflectCache.MethodPair methods;

    public static final class MethodPair {
        @Nullable
        public final Method first;
        @Nullable
        public final Method second;

        public MethodPair(@Nullable Method first, @Nullable Method second) {
            this.first = first;
            this.second = second;
        }
    }
}
