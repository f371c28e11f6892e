package analysis;

/**
 * One camera frame as the analysis sees it: its size and its luminance (Y) plane, one byte per
 * pixel, row by row.
 */
public final class Frame {
    public final int width;
    public final int height;
    public final byte[] luminance;

    public Frame(int width, int height, byte[] luminance) {
        this.width = width;
        this.height = height;
        this.luminance = luminance;
    }
}
