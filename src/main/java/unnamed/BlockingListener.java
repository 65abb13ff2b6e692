/*
 * Lets a thread wait on a pending task. Success, failure and cancellation each count the
 * single-count latch down, so a wait on latch returns after whichever outcome comes first.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public class BlockingListener implements PendingTask.OnSuccessListener<Object>, PendingTask.OnFailureListener, PendingTask.OnCanceledListener {
    public final CountDownLatch latch = new CountDownLatch(1);

    public BlockingListener(Object unused) {
    }

    @Override public void onSuccess(Object result) { latch.countDown(); }
    @Override public void onFailure(Exception e) { latch.countDown(); }
    @Override public void onCanceled() { latch.countDown(); }
}
