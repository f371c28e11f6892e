package paint;

import android.graphics.Paint;
import android.graphics.Path;

import app.graphics.ColorUtils;

/**
 * The paints, colors and scratch path the shadow operations draw with. The shadow fades from the
 * start color (alpha 0x44) through the middle color (0x14) to the end color (0) of one base color.
 */
public final class ShadowPainter {
    public static final int[] cornerColors = new int[4];
    public static final float[] cornerPositions = {0.0f, 0.0f, 0.5f, 1.0f};
    public final Path arcPath = new Path();
    public final Paint clipPaint = new Paint();
    public final Paint cornerPaint = new Paint(Paint.DITHER_FLAG);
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
}
