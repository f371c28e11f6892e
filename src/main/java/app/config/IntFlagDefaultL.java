package app.config;

import app.measurement.FlagSupplier;

/**
 * The supplier FeatureFlags registers for one flag. It overrides none of FlagSupplier's methods,
 * so it gives no value of its own and the flag reads its registered default.
 */
public final class IntFlagDefaultL implements FlagSupplier {
    public static final IntFlagDefaultL INSTANCE = new IntFlagDefaultL();
}
