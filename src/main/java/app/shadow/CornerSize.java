package app.shadow;

import android.graphics.RectF;

/**
 * A corner's size: absolute, or (relative) a fraction of the bounds' shorter side.
 */
public final class CornerSize {
    public final float size;
    public final boolean relative;

    public CornerSize(float size, boolean relative) {
        this.size = size;
        this.relative = relative;
    }

    public final float getSize(RectF bounds) {
        return this.relative ? this.size * Math.min(bounds.width(), bounds.height()) : this.size;
    }
}
