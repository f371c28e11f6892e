package surface;

import android.util.Size;

/**
 * An encoded (JPEG) picture: its bytes and its size (NoOpCallbacks case 3 turns it back into an
 * image).
 */
public final class EncodedImage {
    public Object data;
    public Size size;
}
