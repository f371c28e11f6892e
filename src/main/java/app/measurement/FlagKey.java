package app.measurement;

/** One measurement flag, registered in FeatureFlags: its key, default, fallback and supplier. */
public final class FlagKey {
    public final String key;
    private final Object defaultValue;
    private final Object fallbackValue;
    private final FlagSupplier supplier;

    public FlagKey(String key, Object defaultValue, Object fallbackValue, FlagSupplier supplier) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.fallbackValue = fallbackValue;
        this.supplier = supplier;
    }

    /**
     * An override (a per-app value) wins. Without one, a null supplier, or a supplier giving null,
     * gives the default; a supplier that throws gives the fallback.
     */
    public Object get(Object override) {
        if (override != null) {
            return override;
        }
        if (supplier == null) {
            return defaultValue;
        }
        try {
            Object value = supplier.get();
            return value != null ? value : defaultValue;
        } catch (RuntimeException e) {
            return fallbackValue;
        }
    }
}
