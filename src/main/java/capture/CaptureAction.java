package capture;

import concurrent.PendingFuture;

/**
 * An output of a capture session whose Surface becomes available later (getSurface).
 */
public final class CaptureAction {
    public PendingFuture surface;

    public final PendingFuture getSurface() {
        return this.surface;
    }
}
