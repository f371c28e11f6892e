package tasks;

import java.util.concurrent.CountDownLatch;

/**
 * A latch that any outcome of a Task opens (kind 2, target the CountDownLatch), so a caller can
 * wait for the task; as a cancellation token, target is the Task whose completion asks to cancel,
 * and a latch token asks once its latch is open.
 */
public final class FallbackTask implements SuccessListener, FailureListener, CancelListener {

    public final int kind;
    public final Object target;

    public FallbackTask() {
        this.kind = 2;
        this.target = new CountDownLatch(1);
    }

    public boolean isCancellationRequested() {
        return kind == 2 ? ((CountDownLatch) target).getCount() == 0 : ((Task) target).isComplete();
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) target).countDown();
    }
}
