package app.camera2;

/**
 * Runnable hub. Case 0: the dispatcher (target) issues its next request (logStatus).
 */
public final class EventParams implements Runnable {
    public final Object target;

    public EventParams(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        ((TaskDispatcher) target).logStatus();
    }
}
