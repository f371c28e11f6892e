/*
 * Draws a list of shadow operations in order, all under one stored transform; each child receives
 * that transform in place of the matrix passed to draw.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.Matrix;

import paint.ShadowPainter;

import java.util.ArrayList;
import java.util.List;

public final class ShadowGroup extends ShadowOperation {

    public final List shadows;
    public final Matrix transform;

    public ShadowGroup(ArrayList shadows, Matrix transform) {
        this.shadows = shadows;
        this.transform = transform;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPainter shadowRenderer, int shadowElevation, Canvas canvas) {
        // Every element must be a ShadowOperation, or this loop throws ClassCastException.
        for (ShadowOperation impl : (List<ShadowOperation>) this.shadows) {
            impl.draw(this.transform, shadowRenderer, shadowElevation, canvas);
        }
    }
}
