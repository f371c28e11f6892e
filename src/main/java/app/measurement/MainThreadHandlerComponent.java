/*
 * Component that owns a MultiHandler created with 20, a SessionTimer and a callback handler, each
 * given this component, plus a main-looper handler that is created lazily. initHandler() runs
 * ensureInitialized() and builds that handler only when it is still null, so repeated calls keep
 * the same instance.
 */
package app.measurement;

import android.os.Looper;

import app.core.MultiHandler;
import com.google.android.gms.internal.measurement.bb;

public final class MainThreadHandlerComponent extends GuardedComponent {
    public final MultiHandler scheduledTask;
    public final SessionTimer listener;
    public final com.google.android.gms.internal.measurement.v1_2 callbackHandler;
    public bb mainHandler;

    public MainThreadHandlerComponent(AppContext services) {
        super(services);
        scheduledTask = new MultiHandler(20, this);
        listener = new SessionTimer(this);
        callbackHandler = new com.google.android.gms.internal.measurement.v1_2(this);
    }

    @Override
    public final boolean shouldSkip() {
        return false;
    }

    public final void initHandler() {
        ensureInitialized();
        if (mainHandler == null) {
            mainHandler = new bb(Looper.getMainLooper());
        }
    }
}
