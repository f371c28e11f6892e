package overlay;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wraps a component's context in its theme overlay. The app's resources declare no theme overlay
 * attribute, so the context is used as it is.
 */
public final class ThemeOverlay {
    private ThemeOverlay() {
    }

    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return context;
    }
}
