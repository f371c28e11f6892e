// Stand-in for the camera device, which can't be had: frames come from an image file.
package analysis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

/**
 * Makes a frame from an image file (its luminance, Y = 0.299 R + 0.587 G + 0.114 B) and delivers
 * it to an analysis output the way the camera would, on the analyzer's executor.
 */
public final class FileCamera {
    private FileCamera() {
    }

    public static Frame frameOf(String imagePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] luminance = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            luminance[i] = (byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
        }
        return new Frame(width, height, luminance);
    }

    public static void deliver(String imagePath, FrameAnalyzer analyzer) {
        analyzer.deliver(frameOf(imagePath));
    }
}
