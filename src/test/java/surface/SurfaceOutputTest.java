package surface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.Matrix;
import android.util.Size;
import android.view.Surface;

import app.camera2.ResourceReleaser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SurfaceOutputTest {
    /** The left-half crop scales texture x by one half; close completes the output's future. */
    @Test
    public void cropMapsTextureAndCloseEndsTheOutput() {
        SurfaceOutputImpl output = new SurfaceOutputImpl(null, 1, new Size(100, 100), new Rect(0, 0, 50, 100), 0, false, null);
        float[] corner = new float[4];
        Matrix.multiplyMV(corner, 0, output.mSurfaceTransform, 0, new float[] {1, 1, 0, 1}, 0);
        assertArrayEquals(new float[] {0.5f, 1, 0, 1}, corner, 1e-5f);

        List<Object> notified = new ArrayList<>();
        output.mUserExecutor = Runnable::run;
        output.mUserListener = notified::add;
        output.notifyListener();
        assertEquals(List.of(output), notified);

        output.close();
        assertTrue(output.mOutputFuture.isDone());
        output.notifyListener();
        assertEquals(1, notified.size());
    }

    /** Letting go of an output closes it and drops (and releases) its surface from the renderer. */
    @Test
    public void releasedOutputLeavesTheRenderer() {
        SurfaceOutputImpl output = new SurfaceOutputImpl(null, 1, new Size(100, 100), new Rect(0, 0, 100, 100), 0, false, null);
        Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceManager manager = new SurfaceManager();
        manager.surfaces.put(output, surface);
        manager.controller.surfaces.add(surface);
        new ResourceReleaser(2, manager, output).onResult(null);
        assertTrue(output.mIsClosed);
        assertTrue(manager.surfaces.isEmpty());
        assertTrue(manager.controller.surfaces.isEmpty());
        assertFalse(surface.isValid());
        assertTrue(manager.controller.cleared);
    }
}
