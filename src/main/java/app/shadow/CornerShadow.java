/*
 * Paints the shadow of one corner as a radial gradient drawn in a pie-slice arc. draw reads the
 * arc from ArcSpec and fills the four shared static colour and position arrays of ShadowPainter.
 * It builds a RadialGradient on the painter's corner paint, then draws the arc under the given
 * matrix, with the canvas saved and restored around it. A negative sweep takes a second path: it
 * reverses the colour order and skips both the outward growth of the bounds and the clip.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import paint.ShadowPainter;

public final class CornerShadow extends ShadowOperation {

    public final ArcSpec shadowParams;

    public CornerShadow(ArcSpec shadowParams) {
        this.shadowParams = shadowParams;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPainter shadowRenderer, int shadowElevation, Canvas canvas) {
        float angleStart = this.shadowParams.startAngle;
        float angleSpan =  this.shadowParams.sweepAngle;

        RectF bounds = new RectF(this.shadowParams.left, this.shadowParams.top, this.shadowParams.right, this.shadowParams.bottom);
        // A negative sweep selects the reversed-colour case; zero and positive sweeps clip out the
        // inner wedge further down.
        boolean shadowCleared = angleSpan < 0;
        Path cornerClip = shadowRenderer.arcPath;

        if (shadowCleared) {
            ShadowPainter.cornerColors[0] = 0;
            ShadowPainter.cornerColors[1] = shadowRenderer.shadowEndColor;
            ShadowPainter.cornerColors[2] = shadowRenderer.shadowMiddleColor;
            ShadowPainter.cornerColors[3] = shadowRenderer.shadowStartColor;
        } else {
            // The painter's shared arcPath is rebuilt as a closed wedge from the bounds' centre
            // along the arc; it is cut out of the canvas before the arc is drawn.
            cornerClip.rewind();
            cornerClip.moveTo(bounds.centerX(), bounds.centerY());
            cornerClip.arcTo(bounds, angleStart, angleSpan);
            cornerClip.close();

            // Growing the bounds by the elevation on every side makes room for the shadow: an arc
            // box 20 wide with elevation 10 becomes 40 wide.
            float inset = -shadowElevation;
            bounds.inset(inset, inset);

            ShadowPainter.cornerColors[0] = 0;
            ShadowPainter.cornerColors[1] = shadowRenderer.shadowStartColor;
            ShadowPainter.cornerColors[2] = shadowRenderer.shadowMiddleColor;
            ShadowPainter.cornerColors[3] = shadowRenderer.shadowEndColor;
        }

        // The radius is half the width after any growth; a zero or negative value returns before
        // the division below.
        float radius = bounds.width() / 2.0F;
        if (radius <= 0.0F) {
            return;
        }

        // Only stops 1 and 2 are written; 0 and 3 keep whatever the shared array holds. Example:
        // radius 20 and elevation 10 give 1 - 0.5 = 0.5, and the middle stop (1 - 0.5) / 2 + 0.5 =
        // 0.75.
        float shadowRadius = 1.0F - (shadowElevation / radius);
        ShadowPainter.cornerPositions[1] = shadowRadius;
        ShadowPainter.cornerPositions[2] = (1.0F - shadowRadius) / 2.0F + shadowRadius;

        RadialGradient radialGradient = new RadialGradient(bounds.centerX(), bounds.centerY(), radius,
                ShadowPainter.cornerColors, ShadowPainter.cornerPositions, Shader.TileMode.CLAMP);
        Paint cornerShadowPaint = shadowRenderer.cornerPaint;
        cornerShadowPaint.setShader(radialGradient);

        canvas.save();
        canvas.concat(matrix);
        // The gradient is a circle of half the width, so scaling y by height over width stretches
        // it to fit bounds that are not square.
        canvas.scale(1.0F, bounds.height() / bounds.width());

        if (!shadowCleared) {
            // Subtracting the wedge from the clip keeps the arc drawn below from covering the
            // corner shape itself.
            canvas.clipPath(cornerClip, Region.Op.DIFFERENCE);
            canvas.drawPath(cornerClip, shadowRenderer.clipPaint);
        }

        canvas.drawArc(bounds, angleStart, angleSpan, true, cornerShadowPaint);
        canvas.restore();
    }
}
