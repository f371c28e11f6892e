package app.graphics;

import android.graphics.Insets;

/**
 * Makes the platform Insets value.
 */
public final class PlatformInsets {
    private PlatformInsets() {
    }

    public static Insets of(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }
}
