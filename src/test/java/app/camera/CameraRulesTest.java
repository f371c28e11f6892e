package app.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.util.Size;

import app.core2.ActionDispatcher;
import app.device.quirks.ApiLevelQuirk;
import app.device.quirks.ModelQuirk;
import app.proxy.StringTable;

import compat.PluginOwner;

import descriptors.CaptureSettings;
import descriptors.Releasable;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import quirks.FlashPlugin;
import quirks.MaxSizePolicy;
import quirks.PreviewPlugin;
import quirks.ServiceLocator;
import quirks.ZoomPlugin;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraRulesTest {

    /**
     * The device quirk list is built once from Build: the API-level quirk only below 33. Its own
     * sandbox (instrumentedPackages) loads DeviceQuirks afresh, after Build is set.
     */
    @Test
    @Config(application = Application.class, instrumentedPackages = {"app.device.quirks"})
    public void deviceQuirksFollowManufacturerDeviceAndApiLevel() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            ShadowBuild.setManufacturer(StringTable.get(14449));
            ShadowBuild.setDevice(StringTable.get(14451));
            ShadowBuild.setModel("other");
            assertNotNull(ServiceLocator.get(ApiLevelQuirk.class));
            assertNull(ServiceLocator.get(ModelQuirk.class));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void captureCallbacksReleaseOnlyWithAQuirk() {
        int[] released = {0};
        Releasable item = () -> released[0]++;
        new CaptureCallbacks(new ActionDispatcher(Collections.emptyList()), new ActionDispatcher(Collections.emptyList()))
                .releaseAll(Arrays.asList(item, item));
        assertEquals(0, released[0]);
        CaptureCallbacks callbacks = new CaptureCallbacks(new ActionDispatcher(Arrays.asList(new ZoomPlugin())),
                new ActionDispatcher(Collections.emptyList()));
        assertTrue(callbacks.hasZoomSupport);
        assertFalse(callbacks.hasFlashSupport);
        callbacks.releaseAll(Arrays.asList(item, item));
        assertEquals(2, released[0]);
        assertTrue(new CaptureCallbacks(new ActionDispatcher(Arrays.asList(new FlashPlugin())),
                new ActionDispatcher(Arrays.asList(new PreviewPlugin()))).hasPreviewSupport);
    }

    @Test
    public void flashOffKeepsTheRequestAndTurnsTheFlashOff() {
        Releasable output = () -> { };
        Map settings = new HashMap();
        settings.put(CaptureRequest.FLASH_MODE, 2);
        settings.put(CaptureRequest.CONTROL_AE_MODE, 3);
        CaptureSettings off = CaptureRequestHelper.withFlashOff(new CaptureSettings(Arrays.asList(output), settings, 5));
        assertEquals(0, off.metadata.get(CaptureRequest.FLASH_MODE));
        assertEquals(3, off.metadata.get(CaptureRequest.CONTROL_AE_MODE));
        assertEquals(5, off.flags);
        assertSame(output, off.getItems().get(0));
    }

    /** With the max-size policy only sizes of the largest one's aspect ratio stay; without it all do. */
    @Test
    public void sizeSelectionKeepsTheLargestRatioUnderTheMaxSizePolicy() {
        Size[] sizes = {new Size(1920, 1080), new Size(1280, 720), new Size(640, 480), new Size(320, 240)};
        PluginOwner plain = new PluginOwner(new ActionDispatcher(Collections.emptyList()));
        assertArrayEquals(sizes, new CameraCapabilities(StringTable.get(4154), plain).filterSupportedSizes(sizes, 35));
        PluginOwner max = new PluginOwner(new ActionDispatcher(Arrays.asList(new MaxSizePolicy())));
        assertArrayEquals(new Size[] {new Size(1920, 1080), new Size(1280, 720)},
                new CameraCapabilities(StringTable.get(4154), max).filterSupportedSizes(sizes, 35));
    }
}
