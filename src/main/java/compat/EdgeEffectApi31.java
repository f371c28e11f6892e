package compat;

import android.widget.EdgeEffect;

/**
 * EdgeEffect calls of API 31 and above.
 */
public final class EdgeEffectApi31 {
    private EdgeEffectApi31() {
    }

    public static float getDistance(EdgeEffect edge) {
        return edge.getDistance();
    }

    public static float onPull(EdgeEffect edge, float amount, float distance) {
        return edge.onPullDistance(amount, distance);
    }
}
