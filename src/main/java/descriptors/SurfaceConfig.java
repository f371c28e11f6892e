package descriptors;

/**
 * The camera configuration a processed stream's transform is taken from.
 */
public final class SurfaceConfig {
}
