/*
 * Packs many unrelated roles into one class: the int type set by each constructor decides what the
 * four untyped slots first to fourth hold, and each method casts those slots to the types its own
 * role expects, so calling a method on a holder of another role fails with a ClassCastException or
 * NullPointerException. Roles include an action-mode callback adapter that caches mode and menu
 * wrappers, a crop-region zoom control that completes a waiting Completer once a capture result
 * carries the requested crop, a step-based progress aggregator, a dependency graph ordered by a
 * cycle-checked depth-first visit, a preview session builder that picks a capped preview size, and
 * a lazily created shared instance that caches permission checks. The slots are public, so code
 * outside the class may also set them between calls.
 */
package app.token;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.Looper;
import android.security.identity.IdentityCredential;
import android.util.LongSparseArray;
import android.util.Log;
import android.util.Size;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.v2_2;
import androidx.emoji2.text.Node;

import actionmode.ActionModeWrapper;
import actionmode.ModeCallback;
import app.core.MultiHandler;
import app.core.ThreadGuard;
import app.camera.CameraConstants;
import app.data.Logger;
import app.data.FutureUtils;
import app.dispatch.MessageDispatcher;
import app.encoding.ParcelUtil;
import app.proxy.StringTable;
import app.secure.KeystoreCipher;
import async.FutureResult;
import capture.CaptureCallback;
import capture.CaptureConfig;
import capture.CompletionHandler;
import capture.PreviewSizeSource;
import sizes.AreaComparator;
import collection.IntKeyMap;
import collection.ListMap;
import async.Completer;
import core.CameraError;
import core.OperationException;
import core.SurfaceOutput;
import core.TaskExecutors;
import core.TaskRequest;
import descriptors.OutputSurface;
import descriptors.SessionBuilder;
import descriptors.SessionConfig;
import executor.MainExecutor;
import executor.ScheduledExecutor;
import androidx.emoji2.text.flatbuffer.MetadataList;
import futures.CallbackFuture;
import futures.ChainedFuture;
import futures.SurfaceCallback;
import info.CameraInfo;
import internal.SupportMenuItem;
import menu.MenuItemWrapper;
import menu.MenuProvider;
import menu.MenuWrapper;
import progress.ProgressListener;
import quirks.DeviceQuirks;
import request.CaptureBuilder;
import signal.EventListener;
import surface.CaptureOutput;
import surface.StreamEntry;
import surface.StreamKey;
import surface.StreamRequest;
import surface.StreamState;
import tasks.ReleaseCallback;
import transform.TransformInfo;
import util.RingBuffer;
import util.Slot;
import text.Formatter;

import java.security.Signature;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class MultiTypeHolder implements ModeCallback, CaptureCallback, SurfaceCallback, EventListener, ProgressListener {
    // Selects which of the merged roles this object plays; the meaning of the slots depends on it.
    public final int type;
    /**
     * Untyped slots read through casts; for example, in the action-mode role first is the wrapped
     * callback and second the Context used by every wrapper.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    /**
     * Created lazily by getInstance with type 0, so first to third start null and the two
     * permission caches (second and third) fill on first use.
     */
    public static MultiTypeHolder instance;
    public static MultiTypeHolder fallbackInstance;

    /**
     * Types not listed in the switch, including the 0 used by getInstance, leave first to third
     * null and put an empty ArrayDeque in fourth.
     */
    public MultiTypeHolder(int type) {
        this.type = type;
        switch (type) {
            case 6:
                break;
            case 8:
                this.first = new RingBuffer(256, 0);
                this.second = new RingBuffer(256, 0);
                this.third = new RingBuffer(256, 0);
                this.fourth = new Slot[32];
                break;
            case 9:
                // Type 9 is the dependency graph: second maps each node to its list of
                // dependencies for visitDependencies, and reset hands those lists back to the
                // RingBuffer in first.
                this.first = new RingBuffer(10, 1);
                this.second = new ListMap();
                this.third = new ArrayList<>();
                this.fourth = new HashSet<>();
                break;
            case 12:
                this.first = new IntKeyMap();
                this.second = new SparseArray<>();
                this.third = new LongSparseArray();
                this.fourth = new IntKeyMap();
                break;
            case 13:
                this.first = new Object();
                // Type 13 pairs a plain lock object with a main-looper Handler whose messages go
                // to a MessageDispatcher built around this holder.
                this.second = new Handler(Looper.getMainLooper(), new MessageDispatcher(2, this));
                break;
            default:
                this.first = null;
                this.second = null;
                this.third = null;
                this.fourth = new ArrayDeque<>();
                break;
        }
    }

    /**
     * Type 1 adapts a framework ActionMode.Callback: third caches ActionModeWrapper objects for
     * wrapMode and fourth maps each MenuProvider to its MenuWrapper for wrapMenu.
     */
    public MultiTypeHolder(Context context, ActionMode.Callback callback) {
        this.type = 1;
        this.second = context;
        this.first = callback;
        this.third = new ArrayList<>();
        this.fourth = new ListMap();
    }

    public MultiTypeHolder(Typeface typeface, MetadataList metadataList) {
        this.type = 10;
        this.fourth = typeface;
        this.first = metadataList;
        this.third = new Node(1024);
        // Two chars per entry, enough because Character.toChars writes at most a surrogate pair;
        // with 3 entries the array has 6 chars and entry 2 is written at index 4.
        this.second = new char[((MetadataList) this.first).size() * 2];
        int count = ((MetadataList) this.first).size();
        for (int i = 0; i < count; i++) {
            androidx.emoji2.text.TypefaceEmojiRasterizer metadata = new androidx.emoji2.text.TypefaceEmojiRasterizer(this, i);
            Character.toChars(metadata.getId(), (char[]) this.second, i * 2);
            boolean hasCodepoints = metadata.getCodepointsLength() > 0;
            // Each entry needs at least one codepoint, because the insert below ends at
            // getCodepointsLength() - 1, and zero would give -1.
            ParcelUtil.checkArgument(StringTable.get(21018), hasCodepoints);
            ((Node) this.third).put(metadata, 0, metadata.getCodepointsLength() - 1);
        }
    }

    /**
     * Type 2 wraps one crypto object, and the slot it lands in tells its kind: first a Signature,
     * second a Cipher, third a Mac, fourth an IdentityCredential, with the other slots null.
     */
    public MultiTypeHolder(IdentityCredential credential) {
        this.type = 2;
        this.first = null;
        this.second = null;
        this.third = null;
        this.fourth = credential;
    }

    /**
     * Type 11 ties an animating View (first) to its container (second) and callback (third);
     * onCancel reads all three.
     */
    public MultiTypeHolder(View view, ViewGroup container, androidx.fragment.app.g_2 animationCallback,
            androidx.fragment.app.i_2 owner) {
        this.type = 11;
        this.fourth = owner;
        this.first = view;
        this.second = container;
        this.third = animationCallback;
    }

    /**
     * Type 16 aggregates progress over total steps: first is the current message, second the
     * total, third the completed count and fourth an optional ProgressListener, still null here,
     * so the reportProgress call below sends nothing.
     */
    public MultiTypeHolder(Integer total) {
        this.type = 16;
        this.second = 10;
        Integer done = 0;
        this.first = StringTable.get(21019);
        this.second = total;
        this.third = done;
        this.reportProgress();
    }

    public MultiTypeHolder(Signature signature) {
        this.type = 2;
        this.first = signature;
        this.second = null;
        this.third = null;
        this.fourth = null;
    }

    public MultiTypeHolder(Cipher cipher) {
        this.type = 2;
        this.first = null;
        this.second = cipher;
        this.third = null;
        this.fourth = null;
    }

    public MultiTypeHolder(Mac mac) {
        this.type = 2;
        this.first = null;
        this.second = null;
        this.third = mac;
        this.fourth = null;
    }

    /**
     * Type 3 drives crop-region zoom: first is the CameraInfo read by getMaxZoom, second the crop
     * Rect added to requests, third a waiting Completer and fourth the Rect that must appear in a
     * result before it completes.
     */
    public MultiTypeHolder(CameraInfo cameraInfo) {
        this.type = 3;
        this.second = null;
        this.fourth = null;
        this.first = cameraInfo;
    }

    /**
     * Type 4 builds a preview session on an offscreen SurfaceTexture: it picks an output size,
     * wraps the texture in a Surface, ties the texture's cleanup to the output's termination
     * future, and leaves the output in first and the built SessionConfig in second.
     */
    public MultiTypeHolder(CameraInfo cameraInfo, PreviewSizeSource previewSource) {
        this.type = 4;
        this.fourth = new CameraConstants();
        this.third = new CaptureConfig();
        SurfaceTexture texture = new SurfaceTexture(0);
        Size[] sizes = cameraInfo.getStreamConfigs().getOutputSizes(ImageFormat.PRIVATE);
        String tag = StringTable.get(21020);
        Size selected;
        if (sizes != null) {
            // On affected devices with a session provider, sizes whose area compares below
            // defaultPreviewSize are dropped before selection.
            if (((CameraConstants) this.fourth).sessionProvider != null && DeviceQuirks.isAffected()) {
                ArrayList<Size> filtered = new ArrayList<>();
                int count = sizes.length;
                for (int i = 0; i < count; i++) {
                    Size candidate = sizes[i];
                    if (CameraConstants.areaComparator.compare(candidate, CameraConstants.defaultPreviewSize) >= 0) {
                        filtered.add(candidate);
                    }
                }
                sizes = filtered.toArray(new Size[0]);
            }
            // Arrays.asList is backed by sizes, so sorting this view also reorders sizes, and the
            // loop below walks sizes in the comparator's order.
            List sorted = Arrays.asList(sizes);
            Collections.sort(sorted, new AreaComparator(false));
            Size previewSize = previewSource.getPreviewSize();
            // The target area is capped at 307200; a 1920x1080 preview (2,073,600) is cut down to
            // 307200, while a 320x240 one keeps 76800.
            long maxArea = Math.min((long) previewSize.getWidth() * previewSize.getHeight(), 307200L);
            int count = sizes.length;
            Size previous = null;
            int i = 0;
            // Take the size matching the capped preview area, else the largest one below it,
            // else the first of the sorted list.
            while (true) {
                if (i < count) {
                    selected = sizes[i];
                    long area = (long) selected.getWidth() * selected.getHeight();
                    // Example with areas 76800, 307200, 921600 in that order: a cap of 307200
                    // stops on the middle size; a cap of 200000 passes 76800, meets 307200 above
                    // it and takes 76800; if the first size is already above the cap, or every
                    // size is below it, sorted.get(0) is used, and an empty array makes that call
                    // throw.
                    if (area == maxArea) {
                        break;
                    }
                    if (area <= maxArea) {
                        i++;
                        previous = selected;
                        continue;
                    }
                    if (previous != null) {
                        selected = previous;
                        break;
                    }
                }
                selected = (Size) sorted.get(0);
                break;
            }
        } else {
            Logger.warn(tag, StringTable.get(21021));
            // With no output sizes reported, a 0x0 size is used after the warning so construction
            // still completes.
            selected = new Size(0, 0);
        }
        Logger.log(tag, new StringBuilder(StringTable.get(21022)).append(selected).toString());
        // The buffer size must be set before the Surface is made from the texture so the stream
        // gets the chosen resolution.
        texture.setDefaultBufferSize(selected.getWidth(), selected.getHeight());
        Surface surface = new Surface(texture);
        SessionBuilder builder = SessionBuilder.createFrom((CaptureConfig) this.third, selected);
        builder.captureBuilder.templateType = 1;
        OutputSurface output = new SurfaceOutput(surface);
        this.first = output;
        FutureResult termination = output.getTerminationFuture();
        // ReleaseCallback receives both the surface and the texture and runs on the main thread
        // when the output's termination future completes.
        ReleaseCallback release = new ReleaseCallback(this, surface, texture, 4);
        MainExecutor executor = TaskExecutors.mainThread();
        termination.addListener(new CallbackFuture(termination, release), executor);
        builder.addSurface((OutputSurface) this.first);
        this.second = builder.build();
    }

    public MultiTypeHolder(KeystoreCipher source, String name) {
        this.type = 14;
        this.fourth = source;
        // reset runs with type 14 and so takes its default branch, which clears third; the first
        // and second values it writes are replaced right after.
        this.reset();
        this.first = name;
        this.second = StringTable.get(21023);
    }

    public MultiTypeHolder(KeystoreCipher source, String name, byte[] data) {
        this.type = 14;
        this.fourth = source;
        this.reset();
        this.first = name;
        this.second = StringTable.get(21024);
        // Cloned so that later changes to the caller's array do not reach this holder.
        this.third = data.clone();
    }

    /**
     * Type 5 forwards a future into a Completer: first names the task for error messages, second
     * is the watched future, third the Completer and fourth the request.
     */
    public MultiTypeHolder(TaskRequest request, FutureResult future, Completer completer, String name) {
        this.type = 5;
        this.fourth = request;
        this.second = future;
        this.third = completer;
        this.first = name;
    }

    /**
     * Type 7 serves stream routing: second is the camera TransformInfo used by handleEntry and
     * first the CaptureOutput shut down by close.
     */
    public MultiTypeHolder(TransformInfo config, CaptureOutput output) {
        this.type = 7;
        this.second = config;
        this.first = output;
    }

    /**
     * Synchronized so concurrent first calls create a single shared holder.
     */
    public static synchronized MultiTypeHolder getInstance() {
        if (MultiTypeHolder.instance == null) {
            MultiTypeHolder.instance = new MultiTypeHolder(0);
        }

        return MultiTypeHolder.instance;
    }

    @Override
    public final void onFailure(Throwable error) {
        // A CancellationException becomes an OperationException whose message starts with the task
        // name in first, set on the Completer; any other error completes the Completer with null.
        if (error instanceof CancellationException) {
            ParcelUtil.checkState(null, ((Completer) this.third).setException(new OperationException(
                    Formatter.appendAndBuild(new StringBuilder(), (String) this.first, StringTable.get(21025)), error)));
        } else {
            ((Completer) this.third).set(null);
        }
    }

    @Override
    public final void onCaptureResult(TotalCaptureResult result) {
        // Completes the waiting zoom only when a result's request carries a crop region equal to
        // fourth; Rect.equals compares coordinates, and a result with no request or no crop never
        // matches. Clearing third and fourth makes later results no-ops until a new target is set.
        if (this.third != null) {
            CaptureRequest request = result.getRequest();
            Rect cropRegion = request == null ? null : request.get(CaptureRequest.SCALER_CROP_REGION);
            Rect pending = (Rect) this.fourth;
            if (pending != null && pending.equals(cropRegion)) {
                ((Completer) this.third).set(null);
                this.third = null;
                this.fourth = null;
            }
        }
    }

    @Override
    public final void onProgress(Double value, String message) {
        // A total of zero would divide by zero, so no progress is reported.
        if (((Integer) this.second).intValue() == 0) {
            return;
        }
        // With 4 steps and 1 done, done is 25 and step is 25, so a sub-progress value of 50
        // reports 25 + 12.5 = 37.5.
        Double done = ((Integer) this.third).doubleValue() / ((Integer) this.second).doubleValue() * 100.0;
        Double step = 1.0 / ((Integer) this.second).doubleValue() * 100.0;
        // The message is kept in first so a later reportProgress repeats it.
        this.first = message;
        double doneValue = done;
        double stepValue = step;
        // the current step's own percentage scaled into its share of the whole
        Double overall = value / 100.0 * stepValue + doneValue;
        ProgressListener listener = (ProgressListener) this.fourth;
        if (listener != null) {
            listener.onProgress(overall, (String) this.first);
        }
    }

    @Override
    public final void addRequestOption(CaptureBuilder builder) {
        Rect cropRegion = (Rect) this.second;
        // With no crop region set, the request is left untouched by this holder.
        if (cropRegion != null) {
            builder.setOption(CaptureRequest.SCALER_CROP_REGION, cropRegion);
        }
    }

    @Override
    public final boolean onPrepareActionMode(actionmode.ActionMode mode, MenuProvider menu) {
        // Modes and menus pass through the caching wrappers, so the framework callback sees the
        // same wrapper object for the same mode or menu across calls.
        return ((ActionMode.Callback) this.first).onPrepareActionMode(this.wrapMode(mode), this.wrapMenu(menu));
    }

    @Override
    public final float getMinZoom() {
        return 1f;
    }

    @Override
    public final void onDestroyActionMode(actionmode.ActionMode mode) {
        ((ActionMode.Callback) this.first).onDestroyActionMode(this.wrapMode(mode));
    }

    @Override
    public final boolean onCreateActionMode(actionmode.ActionMode mode, MenuProvider menu) {
        return ((ActionMode.Callback) this.first).onCreateActionMode(this.wrapMode(mode), this.wrapMenu(menu));
    }

    @Override
    public final float getMaxZoom() {
        // A missing or sub-1 maximum falls back to 1, so getMaxZoom never returns less than
        // getMinZoom.
        Float maxZoom = (Float) ((CameraInfo) this.first).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxZoom == null) {
            return 1f;
        }
        if (maxZoom < 1f) {
            return 1f;
        }
        return maxZoom;
    }

    @Override
    public final void onSuccess(Object result) {
        // Hands the future in second and the Completer in third to FutureUtils.propagate with the
        // main-thread executor.
        FutureUtils.propagate(true, (FutureResult) this.second, (Completer) this.third, TaskExecutors.mainThread());
    }

    @Override
    public final void resetZoom() {
        // Drops both the target rect and the crop, and fails any waiting Completer with a
        // CameraError so its caller is not left waiting.
        this.fourth = null;
        this.second = null;
        Completer completer = (Completer) this.third;
        if (completer != null) {
            completer.setException(new CameraError(StringTable.get(21026)));
            this.third = null;
        }
    }

    @Override
    public final boolean onActionItemClicked(actionmode.ActionMode mode, MenuItem item) {
        // Items get a fresh MenuItemWrapper on each click, and the cast requires the item to be a
        // SupportMenuItem.
        return ((ActionMode.Callback) this.first).onActionItemClicked(this.wrapMode(mode),
                new MenuItemWrapper((Context) this.second, (SupportMenuItem) item));
    }

    /**
     * Sends done / total * 100 to the listener; 3 of 4 steps reports 75.0, and a null listener or
     * zero total sends nothing.
     */
    public final void reportProgress() {
        if (this.fourth != null) {
            if (((Integer) this.second).intValue() == 0) {
                return;
            }
            Double percent = ((Integer) this.third).doubleValue() / ((Integer) this.second).doubleValue() * 100.0;
            ((ProgressListener) this.fourth).onProgress(percent, (String) this.first);
        }
    }

    public final SessionConfig build() {
        String missing;
        // Collects a description for each null among second, third and fourth and throws
        // IllegalStateException when the result is non-empty; first is passed to SessionConfig
        // unchecked.
        if (this.second == null) {
            missing = StringTable.get(21027);
        } else {
            missing = StringTable.get(21028);
        }
        if (this.third == null) {
            missing = missing.concat(StringTable.get(21029));
        }
        if (this.fourth == null) {
            missing = android.support.v4.media.b_2.k(missing, StringTable.get(21030));
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException(StringTable.get(21031).concat(missing));
        }
        return new SessionConfig((OutputSurface) this.second, (List) this.third, (String) this.first,
                (Integer) this.fourth);
    }

    public final void reset() {
        switch (this.type) {
            case 4: {
                Logger.log(StringTable.get(21032), StringTable.get(21033));
                OutputSurface output = (OutputSurface) this.first;
                // A null output means reset already ran, so a repeated call only logs.
                if (output != null) {
                    output.close();
                }
                this.first = null;
                return;
            }
            case 9: {
                int count = ((ListMap) this.second).size();
                for (int i = 0; i < count; i++) {
                    ArrayList list = (ArrayList) ((ListMap) this.second).valueAt(i);
                    if (list != null) {
                        // Lists are cleared before release so the pool hands them out empty.
                        list.clear();
                        ((RingBuffer) this.first).release(list);
                    }
                }
                ((ListMap) this.second).clear();
                return;
            }
            default:
                // Other types set first and second to the same string and clear third.
                this.second = this.first = StringTable.get(21034);
                this.third = null;
                return;
        }
    }

    /**
     * Routes one output stream: the mapping's key supplies targets, crop, rotation and mirroring,
     * its value is the output entry, and the camera TransformInfo in second is passed only when
     * the input entry has a transform.
     */
    public final void handleEntry(StreamEntry input, Map.Entry mapping) {
        StreamEntry output = (StreamEntry) mapping.getValue();
        Size resolution = input.spec.resolution;
        int targets = ((StreamKey) mapping.getKey()).targets;
        Rect cropRect = ((StreamKey) mapping.getKey()).cropRect;
        int rotation = ((StreamKey) mapping.getKey()).rotation;
        boolean mirroring = ((StreamKey) mapping.getKey()).mirroring;
        TransformInfo cameraConfig = input.hasTransform ? (TransformInfo) this.second : null;
        ThreadGuard.checkMainThread();
        output.checkNotClosed();
        // Each output entry may be consumed once; a second mapping to the same entry fails this
        // check before the flag is set.
        boolean notConsumed = !output.consumed;
        ParcelUtil.checkState(StringTable.get(21035), notConsumed);
        output.consumed = true;
        StreamState state = output.state;
        FutureResult surfaceFuture = state.getSurfaceFuture();
        StreamRequest request = new StreamRequest(output, state, targets, resolution, cropRect, rotation, mirroring,
                cameraConfig);
        ScheduledExecutor executor = TaskExecutors.direct();
        // The chained request starts when the output's surface future completes, and its own
        // completion goes to MultiHandler type 8 with this holder; both listeners use
        // TaskExecutors.direct().
        ChainedFuture chained = new ChainedFuture(request, surfaceFuture);
        surfaceFuture.addListener(chained, executor);
        MultiHandler handler = new MultiHandler(8, this);
        ScheduledExecutor callbackExecutor = TaskExecutors.direct();
        chained.addListener(new CallbackFuture(chained, handler), callbackExecutor);
    }

    @Override
    public final void onCancel() {
        ((View) this.first).clearAnimation();
        ((ViewGroup) this.second).endViewTransition((View) this.first);
        ((androidx.fragment.app.g_2) this.third).b();
    }

    // Depth-first visit that appends each node after its dependencies and rejects cycles.
    public final void visitDependencies(Object node, ArrayList result, HashSet visiting) {
        // Nodes already in result are skipped, so a shared dependency appears once; with A needing
        // B and B needing C the result is [C, B, A].
        if (result.contains(node)) {
            return;
        }
        // A node met again while still on the current path is a cycle: A needing B and B needing A
        // throws at the second A.
        if (visiting.contains(node)) {
            throw new RuntimeException(StringTable.get(21036));
        }
        visiting.add(node);
        ArrayList dependencies = (ArrayList) ((ListMap) this.second).getOrDefault(node, null);
        if (dependencies != null) {
            int count = dependencies.size();
            for (int i = 0; i < count; i++) {
                this.visitDependencies(dependencies.get(i), result, visiting);
            }
        }
        // Leaving visiting after the children lets other paths reach this node without a false
        // cycle; result.contains skips it then.
        visiting.remove(node);
        result.add(node);
    }

    public final ActionModeWrapper wrapMode(actionmode.ActionMode mode) {
        // Searched by identity, so only the exact same mode object reuses a wrapper; each new mode
        // adds one entry to third.
        int count = ((ArrayList) this.third).size();
        for (int i = 0; i < count; i++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) ((ArrayList) this.third).get(i);
            if (wrapper != null && wrapper.mode == mode) {
                return wrapper;
            }
        }
        ActionModeWrapper wrapper = new ActionModeWrapper((Context) this.second, mode);
        ((ArrayList) this.third).add(wrapper);
        return wrapper;
    }

    public final Menu wrapMenu(MenuProvider menu) {
        // A MenuProvider seen before gets its cached MenuWrapper back instead of a new one.
        Menu wrapped = (Menu) ((ListMap) this.fourth).getOrDefault(menu, null);
        if (wrapped == null) {
            wrapped = new MenuWrapper((Context) this.second, menu);
            ((ListMap) this.fourth).put(menu, wrapped);
        }
        return wrapped;
    }

    public final boolean hasPermission(Context context) {
        // The first call's check is stored in third and reused, so later calls ignore their
        // Context; PERMISSION_GRANTED is 0, so the Boolean is true only when granted.
        if ((Boolean) this.third == null) {
            this.third = context.checkCallingOrSelfPermission(StringTable.get(21037)) == 0;
        }
        // A denial is logged at debug level on every call, not just the first.
        if (!(Boolean) this.third) {
            String tag = StringTable.get(21038);
            if (Log.isLoggable(tag, Log.DEBUG)) {
                Log.d(tag, StringTable.get(21039));
            }
        }
        return (Boolean) this.third;
    }

    @Override
    public final String toString() {
        // Type 15 joins the four slots, read as Strings, with fixed separators; other types use
        // Object.toString.
        switch (this.type) {
            case 15:
                return new StringBuilder(StringTable.get(21040)).append((String) this.first)
                        .append(StringTable.get(21041)).append((String) this.second).append(StringTable.get(21042))
                        .append((String) this.third).append(StringTable.get(21043)).append((String) this.fourth)
                        .toString();
            default:
                return super.toString();
        }
    }

    public final boolean hasCachedPermission(Context context) {
        // Same caching as hasPermission, but the result lives in second.
        if ((Boolean) this.second == null) {
            this.second = context.checkCallingOrSelfPermission(StringTable.get(21044)) == 0;
        }
        if (!(Boolean) this.second) {
            String tag = StringTable.get(21045);
            if (Log.isLoggable(tag, Log.DEBUG)) {
                Log.d(tag, StringTable.get(21046));
            }
        }
        return (Boolean) this.second;
    }

    public final void close() {
        CaptureOutput output = (CaptureOutput) this.first;
        // getAndSet makes the output close only once even if close runs repeatedly; the v2_2 task
        // after it is queued on every call.
        if (!output.closed.getAndSet(true)) {
            output.closeWith(new v2_2(13, output), new CompletionHandler(2));
        }
        TaskExecutors.direct().execute(new v2_2(15, this));
    }

    public final void incrementProgress() {
        // Counts one step and reports at once; with a total of 4, going from 2 to 3 done reports
        // 75.0.
        this.third = ((Integer) this.third).intValue() + 1;
        this.reportProgress();
    }
}
