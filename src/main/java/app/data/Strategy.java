package app.data;

import app.shadow.ScheduledRemoteLoad;

/**
 * A rounded corner treatment: the corner, in its own frame, is a quarter circle of the corner size
 * (scaled by interpolation) from (0, radius) to (radius, 0).
 */
public final class Strategy {
    public final void getCornerPath(float interpolation, float size, ScheduledRemoteLoad path) {
        float radius = size * interpolation;
        path.reset(0.0f, 180.0f, 90.0f);
        path.startY = radius;
        path.endY = radius;
        path.addArc(0.0f, 0.0f, 2.0f * radius, 2.0f * radius, 180.0f, 90.0f);
    }
}
