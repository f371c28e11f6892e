package descriptors;

/**
 * The options of an image analysis use case. MODE is its backpressure mode (0: keep only the
 * latest frame).
 */
public final class AnalysisConfig {
    public static final String MODE = "imageAnalysis.backpressureStrategy";
    public final OptionsSnapshot config;

    public AnalysisConfig(OptionsSnapshot config) {
        this.config = config;
    }
}
