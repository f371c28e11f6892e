package app.shadow;

import app.data.Strategy;

/**
 * The shape of a surface: each corner's treatment and size.
 */
public final class ShapeModel {
    public final Strategy topLeftCorner;
    public final Strategy topRightCorner;
    public final Strategy bottomRightCorner;
    public final Strategy bottomLeftCorner;
    public final CornerSize topLeftCornerSize;
    public final CornerSize topRightCornerSize;
    public final CornerSize bottomRightCornerSize;
    public final CornerSize bottomLeftCornerSize;

    public ShapeModel(Strategy corner, CornerSize cornerSize) {
        this.topLeftCorner = corner;
        this.topRightCorner = corner;
        this.bottomRightCorner = corner;
        this.bottomLeftCorner = corner;
        this.topLeftCornerSize = cornerSize;
        this.topRightCornerSize = cornerSize;
        this.bottomRightCornerSize = cornerSize;
        this.bottomLeftCornerSize = cornerSize;
    }
}
