package platform;

/**
 * A system feature looked up once per process and cached here (null until looked up).
 */
public final class FeatureFlags {

    public static Boolean systemFeature;

    private FeatureFlags() {
    }
}
