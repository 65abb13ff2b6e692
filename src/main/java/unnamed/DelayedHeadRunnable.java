/*
 * Clears the controller's busy flag and pendingLoader before requestFill, so the refill runs with
 * no loader held as pending.
 */
package unnamed;

/** Ends the wait for the preloading head loader and fills the chain. */
public final class DelayedHeadRunnable implements Runnable {
    private final AdController controller;

    public DelayedHeadRunnable(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.busy = false;
        controller.pendingLoader = null;
        controller.requestFill();
    }
}
