package androidx.biometric;

import java.util.WeakHashMap;
import java.util.concurrent.Executor;

/**
 * A biometric prompt's state: the prompt info, the crypto object, a negative button text that
 * replaces the info's (null keeps it) and whether the prompt waits before it shows. The host activity's one (of) also holds the executor and the callback its prompt
 * (t_2) reports to.
 */
public final class BiometricViewModel {
    static final WeakHashMap<Object, BiometricViewModel> HOSTS = new WeakHashMap<>();

    public PromptInfo promptInfo;
    public Object cryptoObject;
    public CharSequence negativeButtonTextOverride;
    public boolean delayingPrompt;
    public Executor executor;
    public Object callback;

    public static BiometricViewModel of(Object host) {
        synchronized (HOSTS) {
            BiometricViewModel model = HOSTS.get(host);
            if (model == null) {
                model = new BiometricViewModel();
                HOSTS.put(host, model);
            }
            return model;
        }
    }
}
