package app.measurement;

/**
 * The supplier FeatureFlags registers for one flag. It overrides none of FlagSupplier's methods,
 * so it gives no value of its own and the flag reads its registered default.
 */
public final class IntFlag5 implements FlagSupplier {
    public static final IntFlag5 INSTANCE = new IntFlag5();
}
