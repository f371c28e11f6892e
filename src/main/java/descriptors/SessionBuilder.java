package descriptors;

import android.util.Size;

import capture.CaptureConfig;

import java.util.ArrayList;

import request.CaptureBuilder;

/**
 * Builds a capture session of one output surface at a given resolution.
 */
public final class SessionBuilder {
    public final CaptureBuilder captureBuilder = new CaptureBuilder();
    public final ArrayList surfaces = new ArrayList();

    public static SessionBuilder createFrom(CaptureConfig config, Size resolution) {
        return new SessionBuilder();
    }

    public final void addSurface(OutputSurface surface) {
        this.surfaces.add(surface);
    }

    /**
     * The session of the first surface added; a session without a surface is an error.
     */
    public final SessionConfig build() {
        if (this.surfaces.isEmpty()) {
            throw new IllegalStateException();
        }
        return new SessionConfig((OutputSurface) this.surfaces.get(0), new ArrayList(this.surfaces.subList(1, this.surfaces.size())), null, -1);
    }
}
