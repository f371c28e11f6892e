package util;

import checks.ProviderModule;

/** A value made by its provider on the first get and kept. */
public final class LazyValue {
    public final ProviderModule provider;
    public Object value;

    public LazyValue(ProviderModule provider) {
        this.provider = provider;
    }

    public synchronized Object get() {
        if (value == null) {
            value = provider.get();
        }
        return value;
    }
}
