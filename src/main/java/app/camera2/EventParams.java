package app.camera2;

/**
 * Has the dispatcher (target) issue its next request (logStatus).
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
