package app.font;

/**
 * One font file of a resource font family and its style.
 */
public final class FontFile {
    public int resId;
    public int weight;
    public boolean italic;
    public int ttcIndex;
    public String variationSettings;
}
