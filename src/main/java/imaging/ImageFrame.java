package imaging;

import android.media.Image;

/**
 * An image taken from an image reader.
 */
public final class ImageFrame {
    public final Image image;

    public ImageFrame(Image image) {
        this.image = image;
    }
}
