package app.camera2;

/**
 * Runnable hub. Case 0: the dispatcher (target) issues its next request (logStatus).
 */
public final class EventParams implements Runnable {
    public final Object target;
    public final int kind;

    public EventParams(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((TaskDispatcher) target).logStatus();
    }
}
