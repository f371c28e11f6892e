package viewsupport;

import android.graphics.Insets;
import android.view.WindowInsets;

/** Reads insets by type from the platform's window insets: 1 status bars, 2 navigation bars. */
public final class InsetsImpl {
    public final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public Insets getInsets(int typeMask) {
        int platformTypes = 0;
        if ((typeMask & 1) != 0) {
            platformTypes |= WindowInsets.Type.statusBars();
        }
        if ((typeMask & 2) != 0) {
            platformTypes |= WindowInsets.Type.navigationBars();
        }
        return insets.getInsets(platformTypes);
    }
}
