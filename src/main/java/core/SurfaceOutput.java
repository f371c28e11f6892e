package core;

import android.view.Surface;

import descriptors.OutputSurface;

/**
 * An output surface that exists already.
 */
public final class SurfaceOutput extends OutputSurface {
    public final Surface surface;

    public SurfaceOutput(Surface surface) {
        this.surface = surface;
    }
}
