package app.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;

import androidx.appcompat.widget.r_2;

import app.data.FontRequestCallback;
import app.font.FontRequest;
import app.proxy.StringTable;
import app.tasks.FontCache;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FontLoaderTest {

    private final Object[] told = new Object[1];
    private final FontRequestCallback callback = new FontRequestCallback() {
        @Override
        public void onFailure(int i) {
            told[0] = i;
        }

        @Override
        public void onSuccess(Typeface typeface) {
            told[0] = typeface;
        }
    };

    private static FontRequest request(String query) {
        return new FontRequest(new r_2("com.example.fonts", "com.example", query, Collections.emptyList()), 0, -1, null);
    }

    /** A blocking load from a font provider the device lacks reports failure -1 to the callback. */
    @Test
    public void missingProviderReportsFailure() {
        Context context = RuntimeEnvironment.getApplication();
        Typeface typeface = FontLoader.loadFont(context, request("name=Missing"), context.getResources(),
                android.R.string.ok, "regular", 400, 0, callback, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(typeface);
        assertEquals(-1, told[0]);
    }

    /** A font fetched before comes from the cache, reaches the callback and is kept under its resource key. */
    @Test
    public void fetchedFontComesFromCache() {
        Context context = RuntimeEnvironment.getApplication();
        FontRequest request = request("name=Cached");
        FontCache.cache.put(request.request.L + StringTable.get(6332) + 0, Typeface.MONOSPACE);
        Typeface typeface = FontLoader.loadFont(context, request, context.getResources(),
                android.R.string.ok, "regular", 400, 0, callback, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Typeface.MONOSPACE, typeface);
        assertSame(Typeface.MONOSPACE, told[0]);
        assertSame(Typeface.MONOSPACE, FontLoader.typefaceCache.get(
                FontLoader.createCacheKey(context.getResources(), android.R.string.ok, "regular", 400, 0)));
    }
}
