package surface;

import java.util.HashMap;

/**
 * The surface processor: the Surface of each output handle, and the controller that renders to
 * them.
 */
public final class SurfaceManager {
    public final HashMap surfaces = new HashMap();
    public final SurfaceController controller = new SurfaceController();
}
