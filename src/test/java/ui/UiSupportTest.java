package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import accessibility.AccessibilityActionCompat;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import android.view.accessibility.AccessibilityNodeInfo;

import app.graphics.ColorUtils;
import app.parcel.ParcelableWrapper;
import app.proxy.StringTable;
import app.shadow.ArcSpec;
import app.shadow.CornerShadow;
import app.shadow.ShadowGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import paint.ShadowPainter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UiSupportTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cornerShadowFadesOutsideTheCornerAndLeavesItsInsideClear() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        ArcSpec arc = new ArcSpec(30, 30, 70, 70);
        arc.startAngle = 180;
        arc.sweepAngle = 90;
        new CornerShadow(arc).draw(new Matrix(), new ShadowPainter(Color.BLACK), 10, new Canvas(bitmap));
        assertEquals(0, Color.alpha(bitmap.getPixel(45, 45)));
        assertTrue(Color.alpha(bitmap.getPixel(34, 34)) > 0);
        assertEquals(0, Color.alpha(bitmap.getPixel(80, 80)));

        // A group replays its shadows with its own transform; the matrix it is given is ignored.
        Bitmap moved = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Matrix right = new Matrix();
        right.setTranslate(20, 0);
        Matrix ignored = new Matrix();
        ignored.setTranslate(-100, -100);
        new ShadowGroup(new ArrayList(Arrays.asList(new CornerShadow(arc))), right)
                .draw(ignored, new ShadowPainter(Color.BLACK), 10, new Canvas(moved));
        assertTrue(Color.alpha(moved.getPixel(54, 34)) > 0);
        assertEquals(0, Color.alpha(moved.getPixel(34, 34)));
    }

    @Test
    public void colorsCompositeAndConvertAsTheirCommentsSay() {
        assertEquals(192, Color.alpha(ColorUtils.alphaBlend(Color.argb(128, 255, 0, 0), Color.argb(128, 0, 0, 255))));
        assertEquals(0, ColorUtils.alphaBlend(0, 0));
        assertEquals(Color.RED, ColorUtils.alphaBlend(Color.RED, Color.BLUE));
        assertEquals(0x40123456, ColorUtils.withAlpha(0xFF123456, 0x40));
        assertEquals(Color.WHITE, ColorUtils.xyzToColor(95.047, 100, 108.883));
        try {
            ColorUtils.withAlpha(0, 256);
            throw new AssertionError();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void parcelledWrapperComesBackAsTheMarker() {
        ParcelableWrapper wrapper = new ParcelableWrapper(ParcelableWrapper.emptyMarker) { };
        assertNull(wrapper.parcelable);
        Parcel parcel = Parcel.obtain();
        wrapper.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertSame(ParcelableWrapper.emptyMarker, ParcelableWrapper.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void actionNameOrLabel() {
        assertEquals(StringTable.get(2595) + "ACTION_CLICK", AccessibilityActionCompat.ACTION_CLICK.toString());
        AccessibilityActionCompat custom = new AccessibilityActionCompat(null, 0x7f000001, "Pay", null, null);
        assertEquals(StringTable.get(2595) + "Pay", custom.toString());
        assertEquals(new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK, 16, null, null, null),
                AccessibilityActionCompat.ACTION_CLICK);
    }
}
