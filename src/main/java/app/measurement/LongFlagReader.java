package app.measurement;

/**
 * The supplier FeatureFlags registers for one flag. It overrides none of FlagSupplier's methods,
 * so it gives no value of its own and the flag reads its registered default.
 */
public final class LongFlagReader implements FlagSupplier {
    public static final LongFlagReader INSTANCE = new LongFlagReader();
}
