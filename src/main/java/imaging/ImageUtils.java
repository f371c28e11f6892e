package imaging;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Size;

/**
 * Size and rectangle transforms of camera buffers.
 */
public final class ImageUtils {
    private static final RectF NORMALIZED = new RectF(-1.0f, -1.0f, 1.0f, 1.0f);

    private ImageUtils() {
    }

    /**
     * The size after rotating by rotationDegrees: width and height swap for 90 and 270.
     */
    public static Size getRotatedSize(int rotationDegrees, Size size) {
        return rotationDegrees % 180 == 0 ? size : new Size(size.getHeight(), size.getWidth());
    }

    public static RectF sizeToRectF(Size size) {
        return new RectF(0.0f, 0.0f, size.getWidth(), size.getHeight());
    }

    /**
     * Maps source onto target, rotated about the centre by rotationDegrees and, when mirroring,
     * flipped horizontally.
     */
    public static Matrix getRectToRect(int rotationDegrees, RectF source, RectF target, boolean mirroring) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(source, NORMALIZED, Matrix.ScaleToFit.FILL);
        matrix.postRotate(rotationDegrees);
        if (mirroring) {
            matrix.postScale(-1.0f, 1.0f);
        }
        Matrix toTarget = new Matrix();
        toTarget.setRectToRect(NORMALIZED, target, Matrix.ScaleToFit.FILL);
        matrix.postConcat(toTarget);
        return matrix;
    }
}
