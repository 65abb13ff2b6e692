/*
 * Wraps the controller's onLoad as a Runnable, so it can be handed to any executor or handler.
 */
package unnamed;

public final class FinishRunnable implements Runnable {
    private final AdController controller;

    public FinishRunnable(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.onLoad();
    }
}
