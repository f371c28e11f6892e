/*
 * Combines several callback interfaces in one class: every web view callback has an empty body,
 * getValue and checkPermission delegate to ProviderLookup, create merges those two lookups into a
 * Result, and apply switches on mode. Static helpers build a one-segment Path and create the
 * shared primary instance on demand.
 */
package app.data;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Path;
import android.media.ImageReader;
import android.net.http.SslError;
import android.text.InputFilter;

import androidx.camera.core.ImageProcessingUtil;

import app.webview.DownloadInfo;
import app.webview.WebViewCallbacks;
import arch.Function;
import capture.CapturedImage;
import catalog.EntryCatalog;
import checks.Analytics;
import imaging.ImageFrame;
import imaging.ImageReaderWrapper;
import imaging.SafeImageReader;
import ipc.ProviderFactory;
import ipc.ProviderLookup;
import ipc.Result;
import ipc.ResultProvider;
import provider.InstanceProvider;
import surface.EncodedImage;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Objects;

public class NoOpCallbacks implements Function, InstanceProvider, ResultProvider, ProviderFactory, WebViewCallbacks {

    /**
     * Synchronized so that concurrent first calls create a single primary instance, built with
     * mode 0.
     */
    public static synchronized void ensureInstance() {
        if (primaryInstance == null) {
            primaryInstance = new NoOpCallbacks(0, 0);
        }
    }

    /**
     * The path holds one straight segment from (x1, y1) to (x2, y2).
     */
    public static Path createLine(final float x1, final float y1, final float x2, final float y2) {
        final Path linePath = new Path();
        linePath.moveTo(x1, y1);
        linePath.lineTo(x2, y2);
        return linePath;
    }

    /**
     * Selects the apply branch: 2 and 3 have their own handling, and every other value returns the
     * input unchanged.
     */
    public final int mode;

    public static NoOpCallbacks primaryInstance;
    public static NoOpCallbacks secondaryInstance;

    public NoOpCallbacks(int mode) {
        this.mode = mode;
    }

    /**
     * The second argument is not stored; the instance behaves as if built with mode alone.
     */
    public NoOpCallbacks(int mode, int x) {
    this.mode = mode;
    }

    /**
     * This and the callbacks below have empty bodies, so events sent to this object are dropped.
     */
    @Override
    public final void onWebReady() {
    }

    @Override
    public final void onUrlLoaded(String url) {
    }

    public void setPrimaryFlag(boolean value) {
    }

    public void setSecondaryFlag(boolean value) {
    }

    @Override
    public final void onScreenChanged(int index) {
    }

    @Override
    public final void onSslError(SslError error) {
    }

    @Override
    public final void onNavigationRequest(DownloadInfo info) {
    }

    @Override
    public final void onTokenDeleted(String token) {
    }

    @Override
    public final void onSettingChanged(String key) {
    }

    @Override
    public final void onHostCheck(String host) {
    }

    @Override
    public final void onStoredTokens(Analytics analytics) {
    }

    @Override
    public final void onBioState(Analytics analytics) {
    }

    @Override
    public final void onBioRegistration(String token, char[] id, String label, String extra) {
    }

    @Override
    public final void onBioSetup() {
    }

    @Override
    public final void onProfileResult(String name, String extra, String silo) {
    }

    @Override
    public final void onSessionStarted() {
    }

    @Override
    public final void onSiloChanged(String silo) {
    }

    @Override
    public final void onInfoRequested() {
    }

    @Override
    public final void onPinChanged(char[] newPin, char[] oldPin) {
    }

    @Override
    public final void onOpenUrl(String url) {
    }

    @Override
    public final void onSkipPush() {
    }

    @Override
    public final void onBackground() {
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onContact(String contact) {
    }

    @Override
    public final void onAppInfo(String info) {
    }

    @Override
    public final void openFile(String downloadId) {
    }

    @Override
    public final void onLogout() {
    }

    @Override
    public final Object apply(final Object input) {
        switch (mode) {
            case 2: {
                final CapturedImage result = (CapturedImage) input;
                new ByteArrayOutputStream();
                throw null;
            }
            case 3: {
                EncodedImage r = (EncodedImage) input;
                // The reader is sized from the encoded image's size, uses the JPEG format and
                // holds at most two images.
                ImageReaderWrapper imageReader = new ImageReaderWrapper(ImageReader.newInstance((r.size).getWidth(), (r.size).getHeight(), ImageFormat.JPEG, 2));
                SafeImageReader newAdapter = new SafeImageReader(imageReader);
                ImageFrame imageInfo = ImageProcessingUtil.convertJpegBytesToImage(newAdapter, (byte[]) (r.data));
                // The adapter is released right after the conversion, before the returned frame is
                // checked for null.
                newAdapter.release();

                Objects.requireNonNull(imageInfo);

                r.getClass();
                Objects.requireNonNull(null);
                throw null;
            }

            default: {
                return input;
            }
        }
    }

    @Override
    public final int getValue(final Context context, final String key) {
        return ProviderLookup.lookupValue(context, key);
    }

    @Override
    public final int checkPermission(final Context context, final String key, final boolean flag) {
        return ProviderLookup.lookupPermission(context, key, flag);
    }

    /**
     * Asks source, not this object, for both numbers, so a different ResultProvider changes the
     * outcome; the permission lookup passes true.
     */
    @Override
    public final Result create(final Context context, final String key, final ResultProvider source) {
        final Result result = new Result();
        result.value = source.getValue(context, key);
        final int permit = source.checkPermission(context, key, true);
        result.permission = permit;

        final int value = result.value;
        // Both zero gives state 0. Otherwise value 3 with permit 2 gives -1, value 2 with permit 2
        // also gives -1, and value 1 with permit 2 gives 1.
        if (value == 0 && permit == 0) {
            result.state = 0;
            return result;
        }
        result.state = value >= permit ? -1 : 1;
        return result;
    }

    /**
     * Returns the same array object, adding no filter.
     */
    public InputFilter[] filterInputs(InputFilter[] filters) {
        return filters;
    }

    @Override
    public final Object get() {
        List list = EntryCatalog.entries;
        // Returns 4, boxed as an Integer, whatever the catalog holds.
        return 4;
    }
}
