/*
 * Builds the outline path of a shape from four corner treatments and the straight edges that join
 * them, and can record the shadow operations of each corner and edge. buildPath first places every
 * corner with a translate-plus-rotate matrix. It then walks the corners clockwise from the
 * top-right, appending each corner and the edge to the next one. Edges that overlap a corner go
 * into a separate path, which is united with the outline at the end. Arrays and scratch paths are
 * reused on every call, so calls on one instance must not overlap.
 */
package app.shadow;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.support.BindingHandler;

import app.data.Strategy;

import java.util.ArrayList;

public final class ShadowRenderer {
    // Shapes for each of the four corners.
    public final ScheduledRemoteLoad[] buildShadowPath = new ScheduledRemoteLoad[4];
    // Matrices used for transforming the corners and the edges.
    public final Matrix[] cornerTransforms = new Matrix[4];
    public final Matrix[] edgeTransforms = new Matrix[4];
    // Scratch objects used while building the path.
    public final PointF tmpPoint = new PointF();
    public final Path edgePath = new Path();
    public final Path boundsPath = new Path();
    public final ScheduledRemoteLoad edgeShadow = new ScheduledRemoteLoad();
    public final float[] tmpPoints = new float[2];
    public final float[] tmpPoints2 = new float[2];
    public final Path cornerPath = new Path();
    public final Path edgeShadowPath = new Path();
    /**
     * Fixed angle given to the edge shadow before its straight line is added.
     */
    private static final int SHADOW_ANGLE = 270;

    // Whether edges that overlap a neighbouring corner are collected into a separate path
    public final boolean intersectionCheck;

    /**
     * All four slots of each array are filled here; buildPath indexes them without null checks.
     */
    public ShadowRenderer() {
        intersectionCheck = true;

        for (int i = 0; i < 4; ++i) {
            buildShadowPath[i] = new ScheduledRemoteLoad();
            cornerTransforms[i] = new Matrix();
            edgeTransforms[i] = new Matrix();
        }
    }

    /**
     * Rewrites path with the full outline. The bounds give the corner positions and sizes, and
     * interpolation goes to every corner treatment. holder may be null, in which case no shadow
     * groups are recorded; when it is not null, holder.owner must be a ViewState.
     */
    public final void buildPath(ShapeModel shapeAppearanceModel, float interpolation, RectF bounds, BindingHandler holder, Path path) {
        path.rewind();
        edgePath.rewind();
        boundsPath.rewind();

        boundsPath.addRect(bounds, Path.Direction.CW);

        for (int index = 0; index < 4; ++index) {
            // Index 0 is top-right, 1 bottom-right, 2 bottom-left and 3 top-left; the size pick
            // and the treatment pick below must keep the same order.
            CornerSize cornerSize = index != 1
                    ? index != 2
                            ? index != 3 ? shapeAppearanceModel.topRightCornerSize : shapeAppearanceModel.topLeftCornerSize
                            : shapeAppearanceModel.bottomLeftCornerSize
                    : shapeAppearanceModel.bottomRightCornerSize;
            Strategy cornerTreatment;
            if (index == 1) {
                cornerTreatment = shapeAppearanceModel.bottomRightCorner;
            } else if (index == 2) {
                cornerTreatment = shapeAppearanceModel.bottomLeftCorner;
            } else if (index == 3) {
                cornerTreatment = shapeAppearanceModel.topLeftCorner;
            } else {
                cornerTreatment = shapeAppearanceModel.topRightCorner;
            }
            ScheduledRemoteLoad scaledPath = this.buildShadowPath[index];
            // The treatment writes the corner's local shape, including its start and end points,
            // into this index's slot.
            cornerTreatment.getCornerPath(interpolation, cornerSize.getSize(bounds), scaledPath);

            // Indexes 0 to 3 give 90, 180, 270 and 360 degrees.
            float toAngle = (float)((index + 1) * 90);
            this.cornerTransforms[index].reset();

            PointF pointF = tmpPoint;
            if (index == 1) {
                pointF.set(bounds.right, bounds.bottom);
            } else if (index == 2) {
                pointF.set(bounds.left, bounds.bottom);
            } else if (index == 3) {
                pointF.set(bounds.left, bounds.top);
            } else {
                pointF.set(bounds.right, bounds.top);
            }

            // The rotation is pre-applied, so a local point is rotated first and then moved to the
            // bounds corner.
            cornerTransforms[index].setTranslate(tmpPoint.x, tmpPoint.y);
            cornerTransforms[index].preRotate(toAngle);

            tmpPoints[0] = buildShadowPath[index].endX;
            tmpPoints[1] = buildShadowPath[index].endY;
            // The corner's end point in view coordinates becomes the origin of the edge that
            // leaves this corner, with the same rotation.
            cornerTransforms[index].mapPoints(tmpPoints);

            edgeTransforms[index].reset();
            edgeTransforms[index].setTranslate(tmpPoints[0], tmpPoints[1]);
            edgeTransforms[index].preRotate(toAngle);
        }
        // This second pass needs every corner transform from the first, since each edge reaches
        // forward to the next corner's start.
        for (int index = 0; index < 4; ++index) {
            tmpPoints[0] = buildShadowPath[index].startX;
            tmpPoints[1] = buildShadowPath[index].startY;
            cornerTransforms[index].mapPoints(tmpPoints);

            // Only the first corner starts a contour; each later corner is joined by a straight
            // line from the previous edge's end.
            if (index == 0) {
                path.moveTo(tmpPoints[0], tmpPoints[1]);
            } else {
                path.lineTo(tmpPoints[0], tmpPoints[1]);
            }
            this.buildShadowPath[index].applyToPath(cornerTransforms[index], path);

            if (holder != null) {
                ScheduledRemoteLoad cornerShape = this.buildShadowPath[index];
                Matrix cornerTransform = cornerTransforms[index];

                ViewState viewState = (ViewState) holder.owner;
                // Corner flags use slots 0 to 3, and edge flags use slots 4 to 7 below.
                viewState.shadowFlags.set(index, false);

                ShadowOperation[] cornerShadows = viewState.cornerShadows;
                cornerShape.finishShadow(cornerShape.currentAngle);

                // The matrix and operation list are copied because the next buildPath call
                // rewrites both; the stored group keeps this call's state.
                Matrix transformCopy = new Matrix(cornerTransform);
                ArrayList operations = new ArrayList<>(cornerShape.shadowOperations);

                cornerShadows[index] = new ShadowGroup(operations, transformCopy);
            }
            // The modulo wraps the last corner back to index 0, closing the loop.
            int nextIndex = (index + 1) % 4;
            tmpPoints[0] = this.buildShadowPath[index].endX;
            float y = this.buildShadowPath[index].endY;

            tmpPoints[1] = y;
            this.cornerTransforms[index].mapPoints(tmpPoints);

            tmpPoints2[0] = this.buildShadowPath[nextIndex].startX;
            y = this.buildShadowPath[nextIndex].startY;
            tmpPoints2[1] = y;

            this.cornerTransforms[nextIndex].mapPoints(tmpPoints2);
            float distance = (float) Math.hypot(tmpPoints[0] - tmpPoints2[0], tmpPoints[1] - tmpPoints2[1]);

            // The edge spans this corner's end to the next corner's start, shortened by 0.001 and
            // floored at zero. Ends at (10, 0) and (90, 0) give 79.999, and ends that coincide
            // give 0.
            float edgeLength = Math.max(distance - 1.0E-3F, 0.0F);
            tmpPoints[0] = buildShadowPath[index].endX;
            tmpPoints[1] = buildShadowPath[index].endY;
            cornerTransforms[index].mapPoints(tmpPoints);

            float edgeCenter = index != 1 && index != 3 ? bounds.centerY() - tmpPoints[1] : bounds.centerX() - tmpPoints[0];

            edgeCenter = Math.abs(edgeCenter);
            // The edge is built in the edge transform's local frame, along the positive x axis
            // from the origin.
            edgeShadow.reset(0.0F, (float)SHADOW_ANGLE, 0.0F);
            edgeShadow.lineTo(edgeLength, 0.0F);

            Path cornerShadowPath = cornerPath;
            cornerShadowPath.reset();
            edgeShadow.applyToPath(edgeTransforms[index], cornerShadowPath);
            // hasIntersection replaces its argument with the overlap, and the second test runs
            // only when the first found none, so it sees the path the first call reduced.
            if (!intersectionCheck || !this.hasIntersection(cornerShadowPath, index) &&
                    !this.hasIntersection(cornerShadowPath, nextIndex)) {
                // Edges clear of both neighbouring corners go straight into the outline.
                this.edgeShadow.applyToPath(this.edgeTransforms[index], path);
            } else {
                cornerShadowPath.op(cornerShadowPath, boundsPath, android.graphics.Path.Op.DIFFERENCE);

                tmpPoints[0] = edgeShadow.startX;
                y = edgeShadow.startY;
                tmpPoints[1] = y;

                this.edgeTransforms[index].mapPoints(tmpPoints);

                // An overlapping edge starts its own contour in edgePath instead of joining the
                // outline.
                edgePath.moveTo(tmpPoints[0], tmpPoints[1]);
                edgeShadow.applyToPath(edgeTransforms[index], edgePath);
            }

            if (holder != null) {
                // Edge shadow groups are recorded like the corner groups, with copies and with
                // flags four slots after the corner flags.
                Matrix edgeMatrix = edgeTransforms[index];

                ((ViewState) holder.owner).shadowFlags.set(index + 4, false);
                ShadowOperation[] edgeShadows = ((ViewState) holder.owner).edgeShadows;

                edgeShadow.finishShadow(edgeShadow.currentAngle);
                Matrix transformCopy = new Matrix(edgeMatrix);

                ArrayList operations = new ArrayList<>(edgeShadow.shadowOperations);
                edgeShadows[index] = new ShadowGroup(operations, transformCopy);
            }
        }

        // edgePath holds contours only when some edge overlapped a corner; the union then folds
        // those edges into the closed outline.
        path.close();
        edgePath.close();
        if (!edgePath.isEmpty()) {
            path.op(edgePath, android.graphics.Path.Op.UNION);
        }
    }

    /**
     * Intersects the given path with the shape of the corner at {@code index} and reports
     * whether anything of it remains.
     */
    public final boolean hasIntersection(Path cornerShadowPath, int index) {
        // edgeShadowPath is scratch: each call resets it and fills it with the corner's shape in
        // view coordinates.
        Path edgeShadowPath = this.edgeShadowPath;
        edgeShadowPath.reset();
        ScheduledRemoteLoad cornerShape = this.buildShadowPath[index];
        Matrix cornerTransform = this.cornerTransforms[index];
        cornerShape.applyToPath(cornerTransform, edgeShadowPath);
        RectF bounds = new RectF();
        cornerShadowPath.computeBounds(bounds, true);
        edgeShadowPath.computeBounds(bounds, true);
        // The caller's path is overwritten with the overlap, and only the bounds taken after this
        // step decide the result.
        cornerShadowPath.op(edgeShadowPath, android.graphics.Path.Op.INTERSECT);
        cornerShadowPath.computeBounds(bounds, true);
        return !bounds.isEmpty() || bounds.width() > 1.0F && bounds.height() > 1.0F;
    }


}
