package app.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import analysis.FileCamera;
import analysis.FrameAnalyzer;

import android.app.Application;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.CalendarDateTime;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.BarcodeScannerOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import l5.BarcodeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarcodeScanTest {

    public static String image(String qrText) throws Exception {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        BitMatrix m = qrText == null ? new BitMatrix(240) : new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 240, 240);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File f = File.createTempFile("frame", ".png");
        ImageIO.write(img, "png", f);
        return f.getPath();
    }

    /**
     * A camera frame reaches the analyzer on its executor; one with no code decodes to none (a QR
     * frame: CameraScanTest, through the scan screen).
     */
    @Test
    public void aFrameReachesTheAnalyzerOnItsExecutorAndWithoutACodeYieldsNone() throws Exception {
        BarcodeDetector detector = new BarcodeDetector(RuntimeEnvironment.getApplication(), new BarcodeScannerOptions(0, false));
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "analysis"));
        BlockingQueue<Object[]> seen = new ArrayBlockingQueue<>(1);
        FrameAnalyzer analyzer = new FrameAnalyzer();
        analyzer.executor = executor;
        analyzer.callback = frame -> seen.add(new Object[] {Thread.currentThread().getName(), detector.a(frame)});
        FileCamera.deliver(image(null), analyzer);
        Object[] result = seen.poll(20, TimeUnit.SECONDS);
        executor.shutdown();
        assertEquals("analysis", result[0]);
        assertEquals(0, ((String[]) result[1]).length);
    }

    @Test
    public void dateTimeTakesGroupOneOfTheFirstMatch() {
        BarcodeResult when = new BarcodeResult(2026, 12, 16, 9, 30, 0, true);
        CalendarDateTime r = BarcodeDetector.buildResult(when, "ab12cd34", "(\\d+)");
        assertEquals("12", r.h);
        assertEquals(2026, r.a);
        assertNull(BarcodeDetector.buildResult(when, "abc", "(\\d+)").h);
        assertNull(BarcodeDetector.buildResult(null, "abc", "(\\d+)"));
    }
}
