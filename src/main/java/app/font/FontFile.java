package app.font;

/**
 * One font file of a resource font family and its style.
 */
public final class FontFile {
    public final int resId;
    public final int weight;
    public final boolean italic;
    public final int ttcIndex;
    public final String variationSettings;

    public FontFile(int resId, int weight, boolean italic, int ttcIndex, String variationSettings) {
        this.resId = resId;
        this.weight = weight;
        this.italic = italic;
        this.ttcIndex = ttcIndex;
        this.variationSettings = variationSettings;
    }
}
