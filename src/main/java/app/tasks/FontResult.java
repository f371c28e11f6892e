package app.tasks;

import android.graphics.Typeface;

/**
 * The outcome of loading a font: the typeface, or null with a failure code.
 */
public final class FontResult {
    public final Typeface typeface;
    public final int result;

    public FontResult(Typeface typeface, int result) {
        this.typeface = typeface;
        this.result = result;
    }
}
