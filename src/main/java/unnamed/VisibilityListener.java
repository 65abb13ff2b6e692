/*
 * A callback that receives true or false each time visibility changes.
 */
package unnamed;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
