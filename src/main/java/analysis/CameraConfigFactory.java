package analysis;

import android.content.Context;

/**
 * Makes the camera configuration for the given context.
 */
public final class CameraConfigFactory {
    public final Context context;

    public CameraConfigFactory(Context context) {
        this.context = context;
    }
}
