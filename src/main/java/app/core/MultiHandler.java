/*
 * Routes many unrelated callbacks through one object whose int kind and untyped delegate pick the
 * behaviour. The callbacks cover camera capture futures, session and deep-link measurement
 * bookkeeping, menu clicks, bridge permission and dialog events, a one-way binder call, a
 * queued-event upload pass, and token-bundle parsing. Most methods cast delegate to the type they
 * expect, so a handler must be built with the delegate that matches the callbacks it will receive.
 * Deep-link state is a stored link string plus a timestamp, and a positive timestamp marks a
 * pending link: onStart(Bundle, String) writes both, and the default branch of onStart2 later logs
 * and clears them. Session-end logging flows from onStart2 or handleForegroundChange into
 * recordSessionEnd.
 */
package app.core;

import app.login.ResponseListener;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CameraAccessException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.b0_2;
import androidx.appcompat.widget.v2_2;
import androidx.appcompat.widget.w_2;

import checks.Preconditions;

import app.data.Logger;
import app.data.TaskUtil;

import app.api.Supplier;
import api.internal.ApiCallback;
import app.settings.DialogCallback;
import app.settings.LifecycleCallback2;
import app.storage.CodecRegistry;
import binder.RemoteProxy;
import app.encoding.ParcelUtil;
import app.proxy.StringTable;
import app.webview.BrowserController;
import app.books.BookStore;
import app.push.DeviceSession;
import app.config.xml.MediaSource;
import app.config.xml.ResourceInfo;
import bridge.BridgeDialog;
import app.bridge.JsBridge;
import app.token.MultiTypeHolder;
import app.core2.ActionDispatcher;
import app.secure.PinVerifier;
import app.secure.JsonResponseTask;
import app.secure.ListenerForwarder;
import app.errors.CryptoException;
import app.measurement.AppContext;
import app.measurement.AppMeasurementImpl;
import app.measurement.FeatureFlags;
import app.measurement.Logger2;
import app.measurement.PreferenceStore;
import app.measurement.MainThreadHandlerComponent;
import app.measurement.TaskScheduler;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.b8;
import com.google.android.gms.internal.measurement.c8;
import com.google.android.material.behavior.SwipeDismissBehavior;

import hu.elvilix.erste.mobilapp.R;
import surface.SurfaceOutputImpl;
import surface.SurfaceProcessor;
import surface.CaptureOutput;

import hu.elvilix.erste.mobilapp.AppApplication;

import tasks.Continuation;
import tasks.ErrorReporter;
import tasks.SuccessContinuation;
import tasks.Task;
import tasks.TaskFailedException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import text.TextViewAdapter;

import camera.CameraController;
import camera.DispatchRunnable;

import menu.MenuCallback;
import menu.MenuModel;

import permissions.PermissionHelper;

import core.TaskExecutors;
import cameracore.StateError;
import output.SurfaceOutput;

import descriptors.AdapterProvider;
import descriptors.ConfigAdapter;
import descriptors.OutputSurface;
import descriptors.ErrorListener;
import descriptors.SessionConfig;
import descriptors.SurfaceClosedException;

import futures.SurfaceCallback;

import executor.MainExecutor;

import service.RemoteClient;
import remote.RemoteListener;

import clients.ServiceClient;

import scheduling.StartupScheduler;
import scheduling.Uploader;

import persistence.EventStore;

import transport.TransportContext;

import connect.Connection;

import apis.ApiException;

// Callback and listener implementations; the behaviour is selected by the kind given at construction.
public class MultiHandler implements MenuCallback, SurfaceCallback, AdapterProvider, Supplier, ApiCallback, Continuation,
                                     SuccessContinuation, LifecycleCallback2, DialogCallback, ResponseListener {
    /**
     * Set once per constructor; onFailure, maybeStop, onSuccess(Object) and onStart2 switch on it,
     * and any value without its own case falls into the default branch of each of those switches.
     */
    public final int kind;
    /**
     * Untyped target whose runtime type must match the cast each invoked method performs; a
     * mismatch throws ClassCastException at the first access.
     */
    public Object delegate;

    /**
     * Leaves delegate null; kind 18 has no case in any switch, so the switching methods take their
     * default branches.
     */
    public MultiHandler() {
        this.kind = 18;
    }

    /**
     * General constructor where the caller pairs a kind with the matching delegate, for example 2
     * with a CameraController for the future callbacks or 20 with a MainThreadHandlerComponent for
     * onStart2.
     */
    public MultiHandler(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * kind is set before the null check, but a null view fails in checkNotNull before delegate is
     * assigned; the stored delegate is the TextViewAdapter, not the raw view.
     */
    public MultiHandler(TextView textView) {
        this.kind = 12;
        Preconditions.checkNotNull(textView, StringTable.get(11898));
        this.delegate = new TextViewAdapter(textView);
    }

    /**
     * Configures the behaviour passed in and keeps no delegate, so delegate stays null.
     */
    public MultiHandler(SwipeDismissBehavior dismissBehavior) {
        this.kind = 23;
        // getClass() forces a NullPointerException for a null behaviour before any of its fields
        // are written.
        dismissBehavior.getClass();
        // The min/max pair clamps each distance into 0..1; both constants already lie inside, so
        // the stored values are 0.1f and 0.6f.
        dismissBehavior.alphaStartSwipeDistance = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        dismissBehavior.alphaEndSwipeDistance = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        dismissBehavior.swipeDirection = 0;
    }

    /**
     * Kept after a null check; the default branch of onStart2, onStart(Bundle, String),
     * isSessionTimedOut and hasSession all read it as an AppContext.
     */
    public MultiHandler(AppContext appContext) {
        this.kind = 19;
        Preconditions.checkNotNull(appContext);
        this.delegate = appContext;
    }

    /**
     * Every element of the set must be a Binding, or the cast inside the loop fails.
     */
    public MultiHandler(Set rules) {
        this.kind = 0;
        this.delegate = new HashMap();
        Iterator ruleIter = rules.iterator();
        while (ruleIter.hasNext()) {
            // Each put uses the same key, BindingKey.class, so the map ends with at most one entry
            // holding the value of the last element the iterator returns; an empty set leaves the
            // map empty.
            Binding rule = (Binding) ruleIter.next();
            // A null element fails here with a NullPointerException.
            rule.getClass();
            ((Map) delegate).put(BindingKey.class, rule.value);
        }
    }

    // Checks whether the receiver component is declared and enabled.
    public static boolean isReceiverEnabled(Context context) {
        Preconditions.checkNotNull(context);
        try {
            PackageManager pm = context.getPackageManager();
            // A missing package manager counts as disabled rather than raising an error.
            if (pm == null) {
                return false;
            }
            // Flag 0 asks for no extra metadata; the component name pairs this app's package with
            // a class name taken from the string table.
            ActivityInfo info = pm.getReceiverInfo(
                    new ComponentName(context, StringTable.get(11899)), 0);
            // A receiver that is declared but disabled falls through to false.
            if (info != null && info.enabled) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException el) {
        }
        // Reached when the receiver is disabled or when NameNotFoundException shows it is not
        // declared; that exception is swallowed.
        return false;
    }

    /**
     * Kind 2 treats delegate as a CameraController, kind 3 logs the error first, and every other
     * kind only logs a warning and returns.
     */
    @Override
    public final void onFailure(Throwable throwable) {
        switch (kind) {
            case 2: {
                // A closed-surface failure is reported to the config that owns that surface and
                // does not touch the controller state.
                if (throwable instanceof SurfaceClosedException) {
                    CameraController outputImpl = (CameraController) delegate;
                    OutputSurface closedSurface = ((SurfaceClosedException) throwable).surface;
                    SessionConfig matchedConfig = null;
                    // Picks the first attached session config whose surfaces contain the closed
                    // one; later matches are ignored.
                    Iterator configs = outputImpl.attachState.getAttachedConfigs().iterator();
                    while (configs.hasNext()) {
                        SessionConfig config = (SessionConfig) configs.next();
                        if (config.getSurfaces().contains(closedSurface)) {
                            matchedConfig = config;
                            break;
                        }
                    }
                    // With no owning config, nothing is reported.
                    if (matchedConfig != null) {
                        CameraController outputImpl2 = (CameraController) delegate;
                        outputImpl2.getClass();
                        MainExecutor executor = TaskExecutors.mainThread();
                        List listeners = matchedConfig.errorListeners;
                        // Only the first error listener is notified, posted to the main thread
                        // through DispatchRunnable kind 6; a config with no listeners also skips
                        // the debug log.
                        if (!listeners.isEmpty()) {
                            ErrorListener listener = (ErrorListener) listeners.get(0);
                            // A fresh Throwable supplies a stack trace for the debug log and is
                            // never thrown.
                            Throwable stackTrace = new Throwable();
                            outputImpl2.debugLog(StringTable.get(11902), stackTrace);
                            executor.execute(new DispatchRunnable(6, listener, matchedConfig));
                        }
                        return;
                    }
                    return;
                }
                Throwable cause = throwable;
                // Cancellation is logged and returns before the state check, so a cancelled future
                // never records a StateError.
                if (cause instanceof CancellationException) {
                    ((CameraController) delegate).debugLog(StringTable.get(11903), null);
                    return;
                }
                // The error is recorded only while the controller is in state 4; setState keeps
                // state 4 and attaches a StateError with code 4 and the cause.
                if (((CameraController) delegate).state == 4) {
                    ((CameraController) delegate).setState(4, new StateError(4, throwable), true);
                }
                // After the state handling, camera access errors and timeouts add a log line, and
                // other throwables are not logged in this branch.
                if ((cause instanceof CameraAccessException)) {
                    CameraController outputImplX = (CameraController) delegate;
                    Throwable cameraError = cause;
                    outputImplX.debugLog(new StringBuilder(StringTable.get(11904))
                            .append(cameraError.getMessage()).toString(), null);
                } else if ((cause instanceof TimeoutException)) {
                    // The timeout message places the camera id between two table strings.
                    String msg = new StringBuilder(StringTable.get(11905))
                            .append(((CameraController) delegate).cameraInfo.cameraId)
                            .append(StringTable.get(11906)).toString();
                    Logger.log(StringTable.get(11907), msg);
                }
                return;
            }
            case 3: {
                Throwable error = throwable;
                // Logs with the cause attached before anything else in this branch runs.
                Logger.logError(StringTable.get(11900), StringTable.get(11901), error);
                android.support.v4.media.b_2.z(delegate);
                throw null;
            }
            default:
                // The default branch reads no delegate, so it also works for a handler built with
                // the no-arg constructor.
                Logger.warn(StringTable.get(11908), StringTable.get(11909), throwable);
                return;
        }
    }

    @Override
    public final void onStart() {
        // Requests one permission for the bridge's activity with request code 3; onResume asks for
        // a different table string under the same code, so the result callback sees code 3 for
        // both.
        String[] permissions = new String[]{StringTable.get(11910)};
        PermissionHelper.requestPermissions(((JsBridge) delegate).activity, permissions, 3);
    }

    @Override
    public final void onError(String errorMessage) {
        // Passes the message into the same display call used by the error routes of
        // onSuccess(MediaSource), with a fresh PinVerifier built from the same values.
        Object target = ((ListenerForwarder) this.delegate).target;
        b0_2 inner = (b0_2) ((b0_2) target).J;
        PinVerifier errorContext = new PinVerifier((b0_2) ((b0_2) target).J, ((b0_2) target).F);
        inner.m(StringTable.get(11911), errorMessage, StringTable.get(11912), errorContext);
    }

    /**
     * Only kind 2 acts; onSuccess also calls this for kind 3, which reaches the default and does
     * nothing.
     */
    public final void maybeStop() {
        switch (kind) {
            case 2: {
                CameraController outputImpl = (CameraController) delegate;
                // Moves to state 5 only when the capture session reports state 2 and the
                // controller is in state 4; every other combination leaves the state unchanged.
                if (outputImpl.captureSession.state == 2 && outputImpl.state == 4) {
                    ((CameraController) delegate).transitionTo(5);
                }
                return;
            }
            default:
                return;
        }
    }

    public final void onStart2() {
        switch (kind) {
            // Kind 20 checks for an expired session; every other kind handles a pending deep link
            // stored by onStart(Bundle, String).
            case 20: {
                MainThreadHandlerComponent host = (MainThreadHandlerComponent) delegate;
                MainThreadHandlerComponent innerHost = (MainThreadHandlerComponent) delegate;
                // Must run on the worker thread, and the assert comes before any preference
                // access.
                host.assertOnWorkerThread();
                PreferenceStore prefs = innerHost.prefs();
                // clock() is only null-checked; the time itself comes from
                // System.currentTimeMillis.
                innerHost.clock().getClass();
                // An expired session sets the start-new-session flag whether or not the process is
                // in the foreground.
                if (prefs.isSessionExpired(System.currentTimeMillis())) {
                    ((MainThreadHandlerComponent) delegate).prefs().startNewSession.set(true);
                    ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
                    ActivityManager.getMyMemoryState(processInfo);
                    // Only when the process is in the foreground.
                    if (processInfo.importance == 100) {
                        Logger2 logger = ((MainThreadHandlerComponent) delegate).log();
                        String eventName = StringTable.get(11913);
                        logger.debug.log(eventName);
                        ((MainThreadHandlerComponent) delegate).clock().getClass();
                        long now = System.currentTimeMillis();
                        // sessionEnd is always false from here; recordSessionEnd still returns
                        // early if the owner is disabled.
                        recordSessionEnd(false, now);
                    }
                }
                return;
            }
            default: {
                TaskScheduler scheduler = ((AppContext) delegate).scheduler;
                // The scheduler's presence and thread are checked before any preference is read.
                AppContext.ensureInitialized(scheduler);
                scheduler.checkOnThread();
                // Nothing happens without a pending link timestamp; both branches below end by
                // zeroing that timestamp, so each stored link is handled at most once.
                if (hasSession()) {
                    // A link older than the configured timeout is dropped: the stored string is
                    // cleared and an event with fixed parameters is logged instead of the link's
                    // own.
                    if (isSessionTimedOut()) {
                        PreferenceStore prefs = ((AppContext) delegate).prefs;
                        AppContext.ensureNotNull(prefs);
                        prefs.deepLink.set(null);
                        Bundle extras = new Bundle();
                        String sessionKey = StringTable.get(11915);
                        String sessionVal = StringTable.get(11916);
                        extras.putString(sessionKey, sessionVal);
                        String sourceKey = StringTable.get(11917);
                        // The same value is stored under two different keys.
                        extras.putString(sourceKey, sessionVal);
                        String modeKey = StringTable.get(11918);
                        String modeVal = StringTable.get(11919);
                        extras.putString(modeKey, modeVal);
                        String engagementKey = StringTable.get(11914);
                        // The timed-out event carries engagement value 1, whereas a fresh link
                        // carries an hour-based value.
                        extras.putLong(engagementKey, 1L);
                        AppMeasurementImpl eventEmitter = ((AppContext) delegate).appMeasurement;
                        AppContext.ensureActive(eventEmitter);
                        String eventName = StringTable.get(11920);
                        String origin = StringTable.get(11921);
                        eventEmitter.logEvent(eventName, origin, extras);
                    } else {
                        PreferenceStore prefs = ((AppContext) delegate).prefs;
                        AppContext.ensureNotNull(prefs);
                        String uri = prefs.deepLink.get();
                        // An empty stored link only produces a warning; the clear and the
                        // timestamp reset after this branch still run.
                        if (TextUtils.isEmpty(uri)) {
                            Logger2 logger = ((AppContext) delegate).log;
                            AppContext.ensureInitialized(logger);
                            String warnMsg = StringTable.get(11922);
                            logger.warn.log(warnMsg);
                        } else {
                            PreferenceStore prefs2 = ((AppContext) delegate).prefs;
                            AppContext.ensureNotNull(prefs2);
                            // lastActive is positive here because hasSession passed; for example
                            // 7,250,000 ms gives 7250000/3600000 = 2, then (2-1)*3600000 =
                            // 3,600,000, and any value under one hour yields -3,600,000.
                            long lastActive = prefs2.deepLinkTime.get();
                            // Rounded down to the start of the previous hour.
                            long engagementMs = ((lastActive / 3600000L) - 1L) * 3600000L;
                            Uri parsed = Uri.parse(uri);
                            Bundle paramsBundle = new Bundle();
                            String uriPath2 = parsed.getPath();
                            // The link path becomes the event name and each query parameter
                            // becomes a string entry; a repeated parameter contributes only its
                            // first value, since getQueryParameter returns the first.
                            Pair destination = new Pair(uriPath2, paramsBundle);
                            Iterator paramKeys = parsed.getQueryParameterNames().iterator();
                            while (paramKeys.hasNext()) {
                                String paramKey = (String) paramKeys.next();
                                String paramValue = parsed.getQueryParameter(paramKey);
                                paramsBundle.putString(paramKey, paramValue);
                            }
                            String engagementKey = StringTable.get(11914);
                            ((Bundle) destination.second).putLong(engagementKey, engagementMs);
                            AppMeasurementImpl emitter = ((AppContext) delegate).appMeasurement;
                            AppContext.ensureActive(emitter);
                            String intentKey = (String) destination.first;
                            Bundle intentParams = (Bundle) destination.second;
                            String intentLabel = StringTable.get(11923);
                            // The event is logged under the link path as its name, with a fixed
                            // origin label.
                            emitter.logEvent(intentKey, intentLabel, intentParams);
                        }
                        PreferenceStore prefs3 = ((AppContext) delegate).prefs;
                        AppContext.ensureNotNull(prefs3);
                        // The link string is cleared whether or not it was empty.
                        prefs3.deepLink.set(null);
                    }
                    PreferenceStore prefs4 = ((AppContext) delegate).prefs;
                    AppContext.ensureNotNull(prefs4);
                    // Zeroing the timestamp makes hasSession false, so later calls do nothing
                    // until a new link is stored.
                    prefs4.deepLinkTime.set(0L);
                }
                return;
            }
        }
    }

    // Stores the extras as a path-and-query link while the owner is not yet enabled.
    public final void onStart(Bundle extras, String sourceHint) {
        TaskScheduler scheduler = ((AppContext) delegate).scheduler;
        AppContext.ensureInitialized(scheduler);
        scheduler.checkOnThread();
        // Links are captured only while the owner reports disabled; once it is enabled, this
        // method stores nothing.
        if (!((AppContext) delegate).isEnabled()) {
            String uri;
            // An empty bundle yields a null link, which the isEmpty check below skips, so the
            // earlier stored values are kept.
            if (extras.isEmpty()) {
                uri = null;
            } else {
                String host;
                // A null or empty hint falls back to a default path taken from the table.
                if (sourceHint == null || sourceHint.isEmpty()) {
                    host = StringTable.get(11924);
                } else {
                    host = sourceHint;
                }
                Uri.Builder builder = new Uri.Builder();
                builder.path(host);
                Iterator keys = extras.keySet().iterator();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // Only string-valued extras keep their value, since getString yields null for
                    // any other type.
                    String value = extras.getString(key);
                    builder.appendQueryParameter(key, value);
                }
                // For example, hint promo with extras {a="1"} gives promo?a=1, which onStart2
                // later splits back into a path and parameters.
                uri = builder.build().toString();
            }
            if (!TextUtils.isEmpty(uri)) {
                PreferenceStore prefs = ((AppContext) delegate).prefs;
                AppContext.ensureNotNull(prefs);
                // The link and the wall-clock time are written together; the positive time is what
                // hasSession later treats as a pending link.
                prefs.deepLink.set(uri);
                PreferenceStore prefs2 = ((AppContext) delegate).prefs;
                AppContext.ensureNotNull(prefs2);
                ((AppContext) delegate).clock.getClass();
                long now = System.currentTimeMillis();
                prefs2.deepLinkTime.set(now);
            }
        }
    }

    /**
     * Marks a new session when the stored state shows the old one expired at elapsedTime, then
     * logs a session end only if the start-new-session flag is set, including a flag left set by
     * an earlier call.
     */
    public final void handleForegroundChange(boolean sessionEnd, long elapsedTime) {
        MainThreadHandlerComponent host = (MainThreadHandlerComponent) delegate;
        host.assertOnWorkerThread();
        host.assertInitialized();
        if (host.prefs().isSessionExpired(elapsedTime)) {
            ((MainThreadHandlerComponent) delegate).prefs().startNewSession.set(true);
        }
        ((MainThreadHandlerComponent) delegate).prefs().lastVisibleTime.set(elapsedTime);
        if (((MainThreadHandlerComponent) delegate).prefs().startNewSession.get()) {
            recordSessionEnd(sessionEnd, elapsedTime);
        }
    }

    /**
     * Stores the time as the last-visible time, sets a user property to the time divided by 1000,
     * clears the start-new-session flag, then logs the event and optionally a second tag event.
     */
    public final void recordSessionEnd(boolean sessionEnd, long elapsedTime) {
        MainThreadHandlerComponent host = (MainThreadHandlerComponent) delegate;
        host.assertOnWorkerThread();
        // A disabled owner skips everything and leaves the start-new-session flag set, so a later
        // call can still log.
        if (!host.owner.isEnabled()) {
            return;
        }
        MainThreadHandlerComponent tracker = (MainThreadHandlerComponent) delegate;
        tracker.prefs().lastVisibleTime.set(elapsedTime);
        ((MainThreadHandlerComponent) delegate).clock().getClass();
        // elapsedRealtime is only logged; every stored or sent value uses elapsedTime.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Logger2 logger = ((MainThreadHandlerComponent) delegate).log();
        Long sessionStart = elapsedRealtime;
        logger.debug.logWith(sessionStart, StringTable.get(11925));
        // Integer division truncates, so elapsedTime 125,999 gives 125.
        Long durationSeconds = elapsedTime / 1000L;
        ((MainThreadHandlerComponent) delegate).events().setUserPropertyInternal(StringTable.get(11926),
                StringTable.get(11927), durationSeconds, elapsedTime);
        ((MainThreadHandlerComponent) delegate).prefs().startNewSession.set(false);
        Bundle eventExtras = new Bundle();
        String secondsKey = StringTable.get(11928);
        eventExtras.putLong(secondsKey, durationSeconds);
        long sessionTime;
        // The extra entry is added only when the feature flag is on and the caller passed
        // sessionEnd true, which onStart2 never does.
        if (((MainThreadHandlerComponent) delegate).config().isEnabled(null, FeatureFlags.includeSessionEnd) && sessionEnd) {
            sessionTime = 1L;
            String sessionTimeKey = StringTable.get(11929);
            eventExtras.putLong(sessionTimeKey, sessionTime);
        }
        String eventName = StringTable.get(11930);
        String eventOrigin = StringTable.get(11931);
        ((MainThreadHandlerComponent) delegate).events().logInternalEvent(elapsedTime, eventExtras, eventName, eventOrigin);
        ((b8) c8.b.a()).getClass();
        // The second event needs both the feature flag and a non-empty stored tag; the tag is not
        // cleared afterwards, so it is sent with every session end.
        if (((MainThreadHandlerComponent) delegate).config().isEnabled(null, FeatureFlags.logStoredTag)) {
            String tag = ((MainThreadHandlerComponent) delegate).prefs().storedTag.get();
            if (!TextUtils.isEmpty(tag)) {
                Bundle tagExtras = new Bundle();
                String tagKey = StringTable.get(11932);
                tagExtras.putString(tagKey, tag);
                String tagEvent = StringTable.get(11933);
                String tagOrigin = StringTable.get(11934);
                ((MainThreadHandlerComponent) delegate).events().logInternalEvent(elapsedTime, tagExtras, tagEvent, tagOrigin);
            }
        }
    }

    public final boolean isSessionTimedOut() {
        // With no pending link the answer is always false, whatever the clock says.
        if (!hasSession()) {
            return false;
        }
        ((AppContext) delegate).clock.getClass();
        long now = System.currentTimeMillis();
        PreferenceStore prefs = ((AppContext) delegate).prefs;
        AppContext.ensureNotNull(prefs);
        long elapsed = now - prefs.deepLinkTime.get();
        long sessionTimeout = ((AppContext) delegate).config.getLong(null, FeatureFlags.deepLinkTimeout);
        // The comparison is strict: stored 1,000, now 61,000 and timeout 60,000 give elapsed
        // 60,000, which is not timed out.
        return elapsed > sessionTimeout;
    }

    public final boolean hasSession() {
        PreferenceStore prefs = ((AppContext) delegate).prefs;
        AppContext.ensureNotNull(prefs);
        // Zero, the value onStart2 resets to, means no pending link; only positive timestamps
        // count.
        return prefs.deepLinkTime.get() > 0L;
    }

    @Override
    public final void onSuccess(Object value) {
        // Kinds 2 and 3 ignore the value; other kinds treat it as a SurfaceOutput and read
        // delegate as a holder whose first element is the capture output.
        switch (kind) {
            case 2:
                maybeStop();
                break;
            case 3:
                maybeStop();
                break;
            default:
                SurfaceOutput frame = (SurfaceOutput) value;
                frame.getClass();
                SurfaceProcessor surfaceRequest = (SurfaceProcessor) ((MultiTypeHolder) delegate).first;
                CaptureOutput session = (CaptureOutput) surfaceRequest;
                // An output that is already closed cannot take the frame, so the frame is closed
                // here instead.
                if (session.closed.get()) {
                    ((SurfaceOutputImpl) frame).close();
                    break;
                } else {
                    // Otherwise the frame is handed over with a DispatchRunnable of kind 20 and a
                    // second runnable built on the frame.
                    session.closeWith(new DispatchRunnable(20, session, frame), new v2_2(12, frame));
                    break;
                }
        }
    }

    @Override
    public final void onMenuOpened(MenuModel menu) {
        MenuCallback callback = ((ActionMenuView) delegate).menuBuilderCallback;
        // A null callback makes this a no-op.
        if (callback != null) {
            callback.onMenuOpened(menu);
        }
    }

    @Override
    public final void onStop() {
        ((JsBridge) delegate).activity.startDownload();
    }

    @Override
    public final boolean onMenuItemClick(MenuModel menu, MenuItem item) {
        // Returns false when the view has no click listener or the toolbar has no menu providers.
        if (((ActionMenuView) delegate).onMenuItemClickListener != null) {
            Toolbar toolbar = (Toolbar) ((ActionDispatcher) ((ActionMenuView) delegate).onMenuItemClickListener).toolbar;
            CopyOnWriteArrayList listeners = (CopyOnWriteArrayList) toolbar.menuHostHelper.menuProviders;
            Iterator iter = listeners.iterator();
            if (iter.hasNext()) {
                android.support.v4.media.b_2.z(iter.next());
                throw null;
            }
            toolbar.getClass();
        }
        return false;
    }

    @Override
    public final void onSuccess(MediaSource resource) {
        b0_2 errorProcessor;
        String message;
        PinVerifier errorContext;
        String contextName;
        // States 1 and 2 schedule a JSON response task, state 4 writes items to the book store,
        // and every other state, including 3, shows a generic error.
        int state = resource.state;
        switch (state) {
            case 1: {
                Object target = ((ListenerForwarder) this.delegate).target;
                b0_2 inner = (b0_2) ((b0_2) target).J;
                Context context = (Context) ((b0_2) target).G;
                int appId = ((b0_2) target).F;
                BrowserController controller = (BrowserController) inner.G;
                // The last argument is 0 for state 1 and 1 for state 2; otherwise the two cases
                // differ only in the task name used for scheduling.
                JsonResponseTask task = new JsonResponseTask(inner, controller, resource,
                        context, appId, 0);
                String taskName = StringTable.get(11935);
                controller.scheduleTask(taskName, task);
                return;
            }
            case 2: {
                Object target2 = ((ListenerForwarder) this.delegate).target;
                b0_2 inner2 = (b0_2) ((b0_2) target2).J;
                Context context2 = (Context) ((b0_2) target2).G;
                int appId2 = ((b0_2) target2).F;
                BrowserController controller2 = (BrowserController) inner2.G;
                JsonResponseTask task2 = new JsonResponseTask(inner2, controller2, resource,
                        context2, appId2, 1);
                String taskName2 = StringTable.get(11936);
                controller2.scheduleTask(taskName2, task2);
                return;
            }
            case 4:
                try {
                    // Exactly one item inserts a single entry and reports the new row id; zero or
                    // several items pass the item iterator to replaceEntries and report through
                    // the other helper.
                    if (resource.getItems().size() == 1) {
                        AppApplication app = AppApplication.instance;
                        BookStore store = DeviceSession.current.getDatabase();
                        Object indicator = ((b0_2) ((b0_2) ((ListenerForwarder) this.delegate).target).J).H;
                        ResourceInfo info = (ResourceInfo) resource.getItems().get(0);
                        String dcfName = resource.name;
                        store.getClass();
                        long insertId = BookStore.connection.insertEntry(info.label, info.description,
                                dcfName, info.value, info.attributes);
                        BookStore.reload();
                        b0_2 innerA = (b0_2) ((b0_2) ((ListenerForwarder) this.delegate).target).J;
                        // The insert id is turned into a string for the report call below.
                        String idStr = String.valueOf(insertId);
                        int slotId = ((b0_2) ((ListenerForwarder) this.delegate).target).F;
                        b0_2 innerB = (b0_2) ((b0_2) ((ListenerForwarder) this.delegate).target).J;
                        int slot2 = ((b0_2) ((ListenerForwarder) this.delegate).target).F;
                        b0_2.c(innerA, idStr, new PinVerifier(innerB, slot2));
                        return;
                    } else {
                        AppApplication app2 = AppApplication.instance;
                        BookStore store2 = DeviceSession.current.getDatabase();
                        Object indicator2 = ((b0_2) ((b0_2) ((ListenerForwarder) this.delegate).target).J).H;
                        Iterator items = resource.iterateItems();
                        String dcfName2 = resource.name;
                        store2.getClass();
                        BookStore.replaceEntries(items, dcfName2);
                        b0_2 innerA2 = (b0_2) ((b0_2) ((ListenerForwarder) this.delegate).target).J;
                        int slotId2 = ((b0_2) ((ListenerForwarder) this.delegate).target).F;
                        b0_2 innerB2 = (b0_2) ((b0_2) ((ListenerForwarder) this.delegate).target).J;
                        int slot3 = ((b0_2) ((ListenerForwarder) this.delegate).target).F;
                        b0_2.e(innerA2, slotId2, new PinVerifier(innerB2, slot3));
                        return;
                    }
                } catch (CryptoException ce) {
                    CryptoException cryptoError = ce;
                    errorProcessor = (b0_2) ((b0_2) ((ListenerForwarder) this.delegate).target).J;
                    message = cryptoError.getMessage();
                    errorContext = new PinVerifier((b0_2) ((b0_2) ((ListenerForwarder) this.delegate).target).J,
                            ((b0_2) ((ListenerForwarder) this.delegate).target).F);
                    contextName = StringTable.get(11937);
                    break;
                }
            default:
                errorProcessor = (b0_2) ((b0_2) ((ListenerForwarder) this.delegate).target).J;
                // The generic message is a localized resource string rather than a table entry.
                message = ((Context) ((b0_2) ((ListenerForwarder) this.delegate).target).G).getString(R.string.handler_error);
                errorContext = new PinVerifier((b0_2) ((b0_2) ((ListenerForwarder) this.delegate).target).J,
                        ((b0_2) ((ListenerForwarder) this.delegate).target).F);
                contextName = StringTable.get(11938);
                break;
        }
        String errorTitle = StringTable.get(11939);
        // Both error routes end in this one display call with a common title.
        errorProcessor.m(errorTitle, message, contextName, errorContext);
    }

    @Override
    public final void onConfirm() {
        ((BridgeDialog) delegate).activity.finish();
    }

    @Override
    public final void onResume() {
        String[] permissions = new String[]{StringTable.get(11940)};
        PermissionHelper.requestPermissions(((JsBridge) delegate).activity, permissions, 3);
    }

    @Override
    public final void call(RemoteClient request, Object authContext) throws RemoteException {
        RemoteListener callback = (RemoteListener) delegate;
        RemoteClient connectionImpl = (ServiceClient) request;
        ErrorReporter taskSource = (ErrorReporter) authContext;
        // The request must be a ServiceClient whose service is a RemoteProxy, or the casts fail.
        RemoteProxy channel = (RemoteProxy) connectionImpl.getService();
        Parcel data = Parcel.obtain();
        // The interface token is written first so the remote side can check the descriptor before
        // reading the listener binder.
        data.writeInterfaceToken(channel.descriptor);
        ParcelUtil.writeInterface(data, callback);
        try {
            // One-way call.
            channel.remote.transact(1, data, null, 1);
        } finally {
            // Recycling in finally returns the parcel even when transact throws RemoteException.
            data.recycle();
        }
        // The result is set only after transact returns, so a RemoteException propagates without
        // completing the task source.
        taskSource.setResult(null);
    }

    @Override
    public final void onCancel2() {
        ((BridgeDialog) delegate).listener.dismiss();
    }

    @Override
    public final ConfigAdapter getAdapter() {
        return (ConfigAdapter) delegate;
    }

    @Override
    public final Object get() {
        // Loads queued transport contexts and passes each one to the uploader with arguments 1 and
        // false; always returns null.
        StartupScheduler storage = (StartupScheduler) delegate;
        EventStore dbHelper = (EventStore) storage.eventStore;
        SQLiteDatabase database = dbHelper.getDatabase();
        // The read runs in a transaction that is ended in finally; it is marked successful only
        // after both the query and the mapping finish.
        database.beginTransaction();
        List records;
        try {
            // The query binds no arguments.
            String[] selectionArgs = new String[0];
            String recordQuery = StringTable.get(11941);
            android.database.Cursor cursor = database.rawQuery(recordQuery, selectionArgs);
            records = (List) EventStore.mapCursor(cursor, CodecRegistry.sharedInstanceF);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Uploads start after the transaction has ended, and an empty result uploads nothing.
        Iterator recIter = records.iterator();
        while (recIter.hasNext()) {
            TransportContext rec = (TransportContext) recIter.next();
            Uploader sender = (Uploader) storage.uploader;
            sender.upload(rec, 1, false);
        }
        return null;
    }

    @Override
    public final void onDestroy() {
        BrowserController browserController = ((JsBridge) delegate).activity.browserController;
        String hostAxis = StringTable.get(11942);
        String contextAxis = StringTable.get(11943);
        // The second table string is passed twice, then the activity's pending action is cleared.
        browserController.injectJsResult(hostAxis, contextAxis, contextAxis);
        ((JsBridge) delegate).activity.pendingAction = null;
    }

    @Override
    public final Task then(Object value) {
        AtomicReference connHolder = (AtomicReference) delegate;
        Task task;
        // A stored connection gives a completed task that holds it; a null reference gives a task
        // failed with an ApiException.
        if (connHolder.get() != null) {
            task = TaskUtil.forResult((Connection) connHolder.get());
        } else {
            ApiException apiErr = new ApiException(Status.g);
            Task failedTask = new Task();
            failedTask.setException(apiErr);
            task = failedTask;
        }
        return task;
    }

    @Override
    public final Object continueWith(Task task) throws IOException {
        // Unwraps a finished task's Bundle into a string: the token entry if present, otherwise
        // the error entry, and an IOException in every other case.
        w_2 locManager = (w_2) delegate;
        locManager.getClass();
        Task taskObj = task;
        Object lock = taskObj.lock;
        Object taskResult;
        // Completion, cancel, exception and result are read under the task's lock, so they form
        // one consistent snapshot.
        synchronized (lock) {
            boolean complete = taskObj.complete;
            // Must be called only on a completed task; checkState fails otherwise.
            Preconditions.checkState(StringTable.get(11944), complete);
            if (taskObj.canceled) {
                throw new CancellationException(StringTable.get(11953));
            }
            // IOException failures are rethrown unchanged, and any other exception is wrapped in
            // TaskFailedException.
            if (IOException.class.isInstance(taskObj.exception)) {
                throw IOException.class.cast(taskObj.exception);
            }
            Exception taskError = taskObj.exception;
            if (taskError != null) {
                throw new TaskFailedException(taskError);
            }
            taskResult = taskObj.result;
        }
        Bundle result = (Bundle) taskResult;
        String errMsg = StringTable.get(11945);
        // A task that succeeded with a null bundle is still an IOException.
        if (result == null) {
            throw new IOException(errMsg);
        }
        String tokenKey = StringTable.get(11946);
        String token = result.getString(tokenKey);
        // A token wins even if the bundle also carries an error entry.
        if (token != null) {
            return token;
        }
        String errorKey = StringTable.get(11947);
        String errVal = result.getString(errorKey);
        // With neither a token nor an error entry, the redirectCode entry decides: the special
        // table value gets a fixed message, and any other non-null value becomes the message
        // itself.
        if (errVal == null) {
            String redirectCode = StringTable.get(11948);
            String redirectVal = result.getString(redirectCode);
            String redirectTarget = StringTable.get(11949);
            if (redirectTarget.equals(redirectVal)) {
                throw new IOException(StringTable.get(11952));
            }
            if (redirectVal != null) {
                throw new IOException(redirectVal);
            }
            String bundleStr = String.valueOf(result);
            // Capacity is the bundle text length plus 21, only a sizing hint for the builder.
            StringBuilder sb = new StringBuilder(bundleStr.length() + 21);
            String warnPrefix = StringTable.get(11950);
            sb.append(warnPrefix).append(bundleStr);
            String warnMsg = sb.toString();
            String logTag = StringTable.get(11951);
            Throwable loggableThrowable = new Throwable();
            // The fresh Throwable adds a stack trace to the warning and is never thrown.
            Log.w(logTag, warnMsg, loggableThrowable);
            throw new IOException(errMsg);
        }
        // The error entry is returned as the result rather than thrown, so callers receive it in
        // the same form as a token.
        return errVal;
    }
}
