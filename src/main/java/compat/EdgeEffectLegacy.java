package compat;

import android.widget.EdgeEffect;

/**
 * EdgeEffect calls before API 31.
 */
public final class EdgeEffectLegacy {
    private EdgeEffectLegacy() {
    }

    public static void onPull(EdgeEffect edge, float amount, float distance) {
        edge.onPull(amount, distance);
    }
}
