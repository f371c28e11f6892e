package androidx.camera.core;

import android.graphics.ImageFormat;
import android.media.Image;
import android.media.ImageWriter;
import android.util.Log;

import imaging.ImageFrame;
import imaging.SafeImageReader;

import java.nio.ByteBuffer;

/**
 * Image conversions of the camera code.
 */
public final class ImageProcessingUtil {
    private ImageProcessingUtil() {
    }

    /**
     * Writes JPEG bytes into the reader's surface and takes them back as an image; null when the
     * image could not be written or taken.
     */
    public static ImageFrame convertJpegBytesToImage(SafeImageReader jpegReader, byte[] jpegBytes) {
        if (jpegReader.imageReader.getImageFormat() != ImageFormat.JPEG) {
            throw new IllegalArgumentException();
        }
        try (ImageWriter writer = ImageWriter.newInstance(jpegReader.imageReader.getSurface(), 1, ImageFormat.JPEG)) {
            Image image = writer.dequeueInputImage();
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            buffer.clear();
            buffer.put(jpegBytes);
            writer.queueInputImage(image);
        } catch (RuntimeException e) {
            Log.e("ImageProcessingUtil", "Failed to enqueue JPEG image.", e);
            return null;
        }
        ImageFrame frame = jpegReader.acquireLatestImage();
        if (frame == null) {
            Log.e("ImageProcessingUtil", "Failed to get acquire JPEG image.");
        }
        return frame;
    }
}
