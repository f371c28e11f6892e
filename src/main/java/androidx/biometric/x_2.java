package androidx.biometric;

import java.util.WeakHashMap;
import java.util.concurrent.Executor;

/**
 * A biometric prompt's state (BiometricViewModel): e the prompt info, f the crypto object, j a
 * negative button text that replaces the info's (null keeps it), n whether the prompt waits before
 * it shows. The host activity's one (of) also holds the executor and the callback its prompt
 * (t_2) reports to.
 */
public final class x_2 {
    static final WeakHashMap<Object, x_2> HOSTS = new WeakHashMap<>();

    public s_2 e;
    public Object f;
    public CharSequence j;
    public boolean n;
    public Executor executor;
    public Object callback;

    public static x_2 of(Object host) {
        synchronized (HOSTS) {
            x_2 model = HOSTS.get(host);
            if (model == null) {
                model = new x_2();
                HOSTS.put(host, model);
            }
            return model;
        }
    }
}
