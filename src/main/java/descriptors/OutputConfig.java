package descriptors;

import android.util.Size;

/**
 * Image output options. RESOLUTION is the requested frame size.
 */
public final class OutputConfig {
    public static final String RESOLUTION = "imageOutput.targetResolution";

    private OutputConfig() {
    }

    /**
     * A requested resolution must be a Size with a positive width and height.
     */
    public static void validate(AnalysisConfig config) {
        Object resolution = config.config.get(RESOLUTION);
        if (resolution != null && (!(resolution instanceof Size) || ((Size) resolution).getWidth() <= 0 || ((Size) resolution).getHeight() <= 0)) {
            throw new IllegalArgumentException(String.valueOf(resolution));
        }
    }
}
