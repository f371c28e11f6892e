package app.graphics;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;

/**
 * Picks the font of a family that comes closest to a Typeface style (bold and italic bits).
 */
public final class InstallTask {
    /**
     * The font whose weight is nearest (in hundreds) with a slant mismatch counting 2; the first
     * font wins ties.
     */
    public static Font pickFont(FontFamily family, int style) {
        FontStyle wanted = new FontStyle((style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
        Font best = family.getFont(0);
        int bestScore = score(wanted, best.getStyle());
        for (int i = 1; i < family.getSize(); i++) {
            Font candidate = family.getFont(i);
            int candidateScore = score(wanted, candidate.getStyle());
            if (candidateScore < bestScore) {
                best = candidate;
                bestScore = candidateScore;
            }
        }
        return best;
    }

    private static int score(FontStyle wanted, FontStyle style) {
        return (Math.abs(wanted.getWeight() - style.getWeight()) / 100) + (wanted.getSlant() == style.getSlant() ? 0 : 2);
    }
}
