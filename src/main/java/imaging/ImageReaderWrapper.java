package imaging;

import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

/**
 * An image reader whose images come out as image frames.
 */
public final class ImageReaderWrapper {
    public final ImageReader imageReader;

    public ImageReaderWrapper(ImageReader imageReader) {
        this.imageReader = imageReader;
    }

    public final Surface getSurface() {
        return this.imageReader.getSurface();
    }

    public final int getImageFormat() {
        return this.imageReader.getImageFormat();
    }

    /** The newest image, or null when none is queued. */
    public final ImageFrame acquireLatestImage() {
        Image image = this.imageReader.acquireLatestImage();
        return image == null ? null : new ImageFrame(image);
    }

    public final void close() {
        this.imageReader.close();
    }
}
