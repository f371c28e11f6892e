package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import analysis.FileCamera;

import android.os.Looper;
import android.util.Base64;
import android.widget.Toolbar;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;

import app.barcode.BarcodeScanTest;
import app.proxy.StringTable;

import checks.Analytics;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraScanTest {
    private final BlockingQueue<List<String>> sink = new ArrayBlockingQueue<>(4);

    private CameraFragment openScan() {
        CameraFragment.analytics = new Analytics(16) {
            @Override
            public void postJsResult(String method, String result, String processed) {
                sink.add(List.of(method, result, processed));
            }
        };
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CameraFragment fragment = new CameraFragment();
        BackStackRecord add = new BackStackRecord(activity.getSupportFragmentManager());
        add.doAddOp(android.R.id.content, fragment, null, 2);
        add.commitInternal(false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void decodedCodeReachesTheAnalyticsSinkAndClosesTheScan() throws Exception {
        CameraFragment fragment = openScan();
        FileCamera.deliver(BarcodeScanTest.image("EAM-778899"), fragment.camera.analyzer);
        List<String> sent = sink.poll(20, TimeUnit.SECONDS);
        assertEquals(StringTable.get(18288), sent.get(0));
        assertEquals("EAM-778899", new String(Base64.decode(sent.get(1), 2)));
        assertEquals(StringTable.get(18302), sent.get(2));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment.getActivity());
        assertTrue(fragment.executor.isShutdown());
    }

    @Test
    public void toolbarBackReportsAndClosesTheScan() {
        CameraFragment fragment = openScan();
        Toolbar toolbar = fragment.toolbar;
        toolbar.getChildAt(0).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(StringTable.get(18373), StringTable.get(18374), StringTable.get(18302)), sink.poll());
        assertNull(fragment.getActivity());
        assertTrue(fragment.executor.isShutdown());
    }
}
