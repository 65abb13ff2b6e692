/*
 * Adds nothing to Future, so a ResultFuture is a Future<V> under another name.
 */
package unnamed;

import java.util.concurrent.Future;

public interface ResultFuture<V> extends Future<V> {
}
