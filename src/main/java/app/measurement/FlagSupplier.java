package app.measurement;

/**
 * Gives a flag's current value for FlagKey. The suppliers override one of these four names; each
 * default hands on to the next, so FlagKey asks get() whichever one a supplier overrides. A
 * supplier that overrides none gives null, and FlagKey then uses the flag's default.
 */
public interface FlagSupplier {
    default Object get() { return getValue(); }

    default Object getValue() { return defaultValue(); }

    default Object defaultValue() { return getLongConfig(); }

    default Object getLongConfig() { return null; }
}
