package sizes;

import android.util.Rational;
import android.util.Size;

/**
 * Aspect ratios of output sizes.
 */
public final class AspectFilter {
    public static final Rational PRIMARY_RATIO = new Rational(4, 3);
    public static final Rational SECONDARY_RATIO = new Rational(16, 9);

    private AspectFilter() {
    }

    /**
     * Whether the size has the ratio exactly, or, from 640x480 up, could be a size of that ratio
     * whose sides were rounded to multiples of 16.
     */
    public static boolean matches(Size size, Rational ratio) {
        if (ratio.equals(new Rational(size.getWidth(), size.getHeight()))) {
            return true;
        }
        if ((long) size.getWidth() * size.getHeight() < 640L * 480L) {
            return false;
        }
        int width = size.getWidth();
        int height = size.getHeight();
        Rational inverse = new Rational(ratio.getDenominator(), ratio.getNumerator());
        if (width % 16 == 0 && height % 16 == 0) {
            return ratioInRange(Math.max(0, height - 16), width, ratio) || ratioInRange(Math.max(0, width - 16), height, inverse);
        }
        if (width % 16 == 0) {
            return ratioInRange(height, width, ratio);
        }
        if (height % 16 == 0) {
            return ratioInRange(width, height, inverse);
        }
        return false;
    }

    private static boolean ratioInRange(int original, int mod16, Rational ratio) {
        if (mod16 % 16 != 0) {
            return false;
        }
        double aspect = original * ratio.getNumerator() / (double) ratio.getDenominator();
        return aspect > Math.max(0, mod16 - 16) && aspect < mod16 + 16;
    }
}
