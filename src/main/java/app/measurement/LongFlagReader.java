package app.measurement;

/**
 * The supplier FeatureFlags registers for one flag. Its holder field is not in the tree, so it
 * gives no value of its own and the flag reads its registered default.
 */
public final class LongFlagReader implements FlagSupplier {
    public static final LongFlagReader INSTANCE = new LongFlagReader();
}
