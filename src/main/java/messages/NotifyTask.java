package messages;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Runnable hub. Case 22 (SurfaceOutputImpl, listener reference): tells the user listener that the
 * output is asked to close, by handing it the output.
 */
public final class NotifyTask implements Runnable {
    public final Object b;
    public final Object c;

    public NotifyTask(int a, Object b, Object c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        ((Consumer) ((AtomicReference) this.c).get()).accept(this.b);
    }
}
