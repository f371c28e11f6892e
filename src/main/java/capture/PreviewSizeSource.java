package capture;

import android.util.Size;

/**
 * Gives the size of the preview stream.
 */
public interface PreviewSizeSource {
    Size getPreviewSize();
}
