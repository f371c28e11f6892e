package surface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.opengl.Matrix;
import android.util.Size;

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
}
