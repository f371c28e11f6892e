package app.shadow;

import android.graphics.Canvas;
import android.graphics.Matrix;

import paint.ShadowPainter;

/**
 * One recorded step of a shape's shadow, drawn with the given transform and painter.
 */
public abstract class ShadowOperation {
    public abstract void draw(Matrix matrix, ShadowPainter shadowRenderer, int shadowElevation, Canvas canvas);
}
