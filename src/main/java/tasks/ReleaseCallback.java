package tasks;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import futures.SurfaceCallback;

/**
 * Case 4: once an output surface has terminated, releases its Surface and then its SurfaceTexture,
 * whatever the outcome.
 */
public final class ReleaseCallback implements SurfaceCallback {
    public final Object first;
    public final Object second;

    public ReleaseCallback(Object owner, Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onSuccess(Object result) {
        ((Surface) this.first).release();
        ((SurfaceTexture) this.second).release();
    }

    @Override
    public final void onFailure(Throwable error) {
        onSuccess(null);
    }
}
