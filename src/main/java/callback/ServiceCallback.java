package callback;

import android.os.Binder;

/** A callback a remote service calls back through; it travels as a binder. */
public abstract class ServiceCallback extends Binder {
}
