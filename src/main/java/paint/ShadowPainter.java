package paint;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import app.graphics.ColorUtils;

/**
 * The paints, colors and scratch path the shadow operations draw with. The shadow fades from the
 * start color (alpha 0x44) through the middle color (0x14) to the end color (0) of one base color.
 */
public final class ShadowPainter {
    public static final int[] cornerColors = new int[4];
    public static final float[] cornerPositions = {0.0f, 0.0f, 0.5f, 1.0f};
    public static final int[] edgeColors = new int[3];
    public static final float[] edgePositions = {0.0f, 0.5f, 1.0f};
    public final Path arcPath = new Path();
    public final Paint clipPaint = new Paint();
    public final Paint cornerPaint = new Paint(Paint.DITHER_FLAG);
    public final Paint edgePaint = new Paint();
    public final int shadowStartColor;
    public final int shadowMiddleColor;
    public final int shadowEndColor;

    public ShadowPainter(int color) {
        this.shadowStartColor = ColorUtils.withAlpha(color, 0x44);
        this.shadowMiddleColor = ColorUtils.withAlpha(color, 0x14);
        this.shadowEndColor = ColorUtils.withAlpha(color, 0);
        this.clipPaint.setColor(0);
        this.cornerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Draws an edge's shadow: the band of the elevation's height along the edge (bounds, in the
     * edge's frame), fading from the start color at the edge to the end color.
     */
    public final void drawEdgeShadow(Canvas canvas, Matrix transform, RectF bounds, int elevation) {
        bounds.bottom += elevation;
        bounds.offset(0.0f, -elevation);
        edgeColors[0] = this.shadowEndColor;
        edgeColors[1] = this.shadowMiddleColor;
        edgeColors[2] = this.shadowStartColor;
        this.edgePaint.setShader(new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, edgeColors, edgePositions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(bounds, this.edgePaint);
        canvas.restore();
    }
}
