package app.shadow;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import paint.ShadowPainter;

/**
 * The shadow of one straight edge from (startX, startY) to (endX, endY).
 */
public final class EdgeShadow extends ShadowOperation {
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;

    public EdgeShadow(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    /**
     * The edge's direction in degrees.
     */
    public final float angle() {
        return (float) Math.toDegrees(Math.atan((this.endY - this.startY) / (this.endX - this.startX)));
    }

    @Override
    public final void draw(Matrix matrix, ShadowPainter shadowRenderer, int shadowElevation, Canvas canvas) {
        float length = (float) Math.hypot(this.endY - this.startY, this.endX - this.startX);
        Matrix edgeTransform = new Matrix(matrix);
        edgeTransform.preTranslate(this.startX, this.startY);
        edgeTransform.preRotate(angle());
        shadowRenderer.drawEdgeShadow(canvas, edgeTransform, new RectF(0.0f, 0.0f, length, 0.0f), shadowElevation);
    }
}
