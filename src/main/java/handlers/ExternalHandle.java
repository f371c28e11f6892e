package handlers;

import app.webview.OnCompleteListener;

/**
 * A handle that carries its kind and the object it stands for: the splash screen running the
 * startup sequence (27), the retry task whose screen switch completes (29), the measurement
 * dispatcher an event is logged through.
 */
public final class ExternalHandle implements OnCompleteListener {
    public final int kind;
    public final Object target;

    public ExternalHandle(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete() {
    }
}
