/*
 * An immutable event that carries a single start flag, fixed when it is built.
 */
package unnamed;

public class CheckStartEvent {
    public final boolean start;

    public CheckStartEvent(boolean start) {
        this.start = start;
    }
}
