package surface;

import android.view.Surface;

import java.util.HashSet;

/**
 * The renderer's output surfaces: surfaces can be removed (and released); clear()
 * drops what is drawn.
 */
public final class SurfaceController {
    public final HashSet surfaces = new HashSet();
    public boolean cleared;

    public final void setEnabled(boolean enabled) {
    }

    public final void clear() {
        this.cleared = true;
    }

    public final void removeSurface(Surface surface, boolean release) {
        if (this.surfaces.remove(surface) && release) {
            surface.release();
        }
    }
}
