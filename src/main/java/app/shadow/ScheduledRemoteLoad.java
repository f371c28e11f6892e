package app.shadow;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The outline of one corner or edge in its own frame: the path steps (line end points and arcs)
 * and the shadow operations that follow them. currentAngle is the direction the shadow faces at
 * the end of the outline.
 */
public final class ScheduledRemoteLoad {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float currentAngle;
    public float endShadowAngle;
    public final List operations = new ArrayList();
    public final List shadowOperations = new ArrayList();

    public ScheduledRemoteLoad() {
        reset(0.0f, 270.0f, 0.0f);
    }

    /**
     * Starts an empty outline at (start, start) whose shadow faces shadowStartAngle and ends facing
     * shadowStartAngle + shadowSweepAngle.
     */
    public final void reset(float start, float shadowStartAngle, float shadowSweepAngle) {
        this.startX = start;
        this.startY = start;
        this.endX = start;
        this.endY = start;
        this.currentAngle = shadowStartAngle;
        this.endShadowAngle = (shadowStartAngle + shadowSweepAngle) % 360.0f;
        this.operations.clear();
        this.shadowOperations.clear();
    }

    public final void lineTo(float x, float y) {
        this.operations.add(new PointF(x, y));
        EdgeShadow shadow = new EdgeShadow(this.endX, this.endY, x, y);
        float angle = shadow.angle() + 270.0f;
        finishShadow(angle);
        this.shadowOperations.add(shadow);
        this.currentAngle = angle;
        this.endX = x;
        this.endY = y;
    }

    /**
     * Adds the arc of the oval (left, top, right, bottom) from startAngle through sweepAngle.
     */
    public final void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        ArcSpec arc = new ArcSpec(left, top, right, bottom);
        arc.startAngle = startAngle;
        arc.sweepAngle = sweepAngle;
        this.operations.add(arc);
        boolean drawShadowInsideBounds = sweepAngle < 0.0f;
        float shadowStart = drawShadowInsideBounds ? (180.0f + startAngle) % 360.0f : startAngle;
        finishShadow(shadowStart);
        this.shadowOperations.add(new CornerShadow(arc));
        this.currentAngle = (shadowStart + sweepAngle) % 360.0f;
        double end = Math.toRadians(startAngle + sweepAngle);
        this.endX = ((left + right) * 0.5f) + (float) (((right - left) / 2.0f) * Math.cos(end));
        this.endY = ((top + bottom) * 0.5f) + (float) (((bottom - top) / 2.0f) * Math.sin(end));
    }

    /**
     * Appends the outline, moved by transform, to path (continuing from its current point).
     */
    public final void applyToPath(Matrix transform, Path path) {
        Matrix inverse = new Matrix();
        transform.invert(inverse);
        for (Object operation : this.operations) {
            path.transform(inverse);
            if (operation instanceof ArcSpec) {
                ArcSpec arc = (ArcSpec) operation;
                path.arcTo(new RectF(arc.left, arc.top, arc.right, arc.bottom), arc.startAngle, arc.sweepAngle, false);
            } else {
                PointF point = (PointF) operation;
                path.lineTo(point.x, point.y);
            }
            path.transform(transform);
        }
    }

    /**
     * Joins the shadow from the current direction to nextAngle with a corner shadow at the end
     * point, when the turn is 180 degrees or less.
     */
    public final void finishShadow(float nextAngle) {
        if (this.currentAngle == nextAngle) {
            return;
        }
        float sweep = ((nextAngle - this.currentAngle) + 360.0f) % 360.0f;
        if (sweep > 180.0f) {
            return;
        }
        ArcSpec arc = new ArcSpec(this.endX, this.endY, this.endX, this.endY);
        arc.startAngle = this.currentAngle;
        arc.sweepAngle = sweep;
        this.shadowOperations.add(new CornerShadow(arc));
        this.currentAngle = nextAngle;
    }
}
