/*
 * Coordinates per-API client managers through one Handler: a process-wide singleton keeps a map
 * from ApiKey to ClientManager, and each change arrives as a Message whose what code picks the
 * action in handleMessage. Calls wrapped in CallRecord arrive as codes 4, 8 and 13, and connection
 * errors as 5. Reconnect, retry-timeout and idle-disconnect timers use codes 3, 9, 11 and 12, and
 * feature timeouts use 15 and 16. Telemetry entries from code 18 are gathered in pendingTelemetry
 * and flushed by a delayed code 17.
 */
package api.internal;

import android.app.ActivityManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseIntArray;

import apis.ApiHolder;
import apis.MissingFeatureException;
import app.proxy.StringTable;
import checks.Preconditions;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.bb;
import com.google.android.gms.internal.measurement.v1_2;
import common.AvailabilityChecker;
import common.ConnectionResult;
import common.Feature;
import common.ServicesUtil;
import common.VersionInfo;
import core.ListeningList;
import core.ServiceConfig;
import core.TelemetryBatch;
import core.TelemetryConfigProvider;
import core.TelemetrySink;
import core.ThreadHolder;
import flags.PendingIntentFlags;
import service.TelemetryLogger;
import app.util.Validator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ClientApiManager implements Handler.Callback {
    public static final Status CANCELED_STATUS = new Status(4, StringTable.get(9563));
    public static final Status TIMEOUT_STATUS = new Status(4, StringTable.get(9564));
    public static final Object LOCK = new Object();
    public static ClientApiManager instance;
    public final Context context;
    public final AvailabilityChecker availability;
    public final v1_2 registry;
    public final AtomicInteger sequenceGenerator = new AtomicInteger(1);
    /**
     * A call for a client that requires sign-in is delivered only when its requestId equals this
     * counter's current value; otherwise it is canceled.
     */
    public final AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * Maps ApiKey to ClientManager; entries are created lazily by getOrCreateRecord and removed by
     * message 10.
     */
    public final ConcurrentHashMap clients = new ConcurrentHashMap(5, 0.75f, 1);
    public final collection.KeySet callbackKeys = new collection.KeySet(0);
    /**
     * Keys of clients that require sign-in; message 10 removes and shuts down each of them, then
     * clears the set.
     */
    public final collection.KeySet sentKeys = new collection.KeySet(0);
    public final bb handler;
    public volatile boolean enabled = true;
    /**
     * Batch being collected by message 18 and flushed by the delayed message 17; null when nothing
     * is waiting.
     */
    public TelemetryBatch pendingTelemetry;
    public TelemetryLogger telemetryLogger;
    /**
     * Delay for the idle-check message 12. Message 1 sets 10000 ms when its Boolean is true and
     * 300000 ms otherwise; message 6 sets 300000 ms when the app is not in the background.
     */
    public long batchDelayMs = 10000L;
    /**
     * While true, canSendTelemetry returns false; message 19 resets it.
     */
    public boolean started = false;

    public ClientApiManager(Context context, Looper looper) {
        AvailabilityChecker availabilityChecker = AvailabilityChecker.INSTANCE;
        this.context = context;
        this.handler = new bb(looper, this);
        this.availability = availabilityChecker;
        this.registry = new v1_2((android.support.v4.media.b_2) null);
        PackageManager packageManager = context.getPackageManager();
        // The feature lookup is cached in a shared static Boolean, so the PackageManager is
        // queried only while that field is null.
        if (platform.FeatureFlags.systemFeature == null) {
            boolean hasFeature = packageManager.hasSystemFeature(StringTable.get(9565));
            platform.FeatureFlags.systemFeature = hasFeature;
        }
        if (platform.FeatureFlags.systemFeature.booleanValue()) {
            this.enabled = false;
        }
        bb handler = this.handler;
        // Message 6 runs later on the handler's thread and registers the lifecycle listeners.
        handler.sendMessage(handler.obtainMessage(6));
    }

    /**
     * Wraps the connection result and its resolution PendingIntent in a Status whose message is
     * built from the client format's name and the result's text.
     */
    public static Status createStatusFromError(ApiKey apiKey, ConnectionResult connectionResult) {
        Object okStatus = Status.f;
        String apiName = apiKey.clientKey.name;
        String resultText = String.valueOf(connectionResult);
        StringBuilder stringBuilder = new StringBuilder(StringTable.get(9566));
        stringBuilder.append(apiName);
        stringBuilder.append(StringTable.get(9567));
        stringBuilder.append(resultText);
        String message = stringBuilder.toString();
        return new Status(1, 17, message, connectionResult.resolution, connectionResult);
    }

    public static ClientApiManager getInstance(Context context) {
        // LOCK guards the singleton and ThreadHolder.LOCK guards the shared HandlerThread, which
        // is created and started at most once and then reused for its looper.
        synchronized (LOCK) {
            if (instance == null) {
                HandlerThread handlerThread;
                synchronized (ThreadHolder.LOCK) {
                    handlerThread = ThreadHolder.handlerThread;
                    if (handlerThread == null) {
                        ThreadHolder.handlerThread = new HandlerThread(StringTable.get(9568), 9);
                        ThreadHolder.handlerThread.start();
                        handlerThread = ThreadHolder.handlerThread;
                    }
                }
                Looper looper = handlerThread.getLooper();
                // The application context is stored rather than the caller's context.
                Context applicationContext = context.getApplicationContext();
                Object availabilityLock = AvailabilityChecker.LOCK;
                instance = new ClientApiManager(applicationContext, looper);
            }
            return instance;
        }
    }

    /**
     * Returns false while started is set or when a loaded service config disables telemetry;
     * otherwise true only if the registry has no entry for 203400000 (get returns -1) or holds 0
     * there.
     */
    public final boolean canSendTelemetry() {
        if (this.started) {
            return false;
        }
        ServiceConfig serviceConfig = TelemetryConfigProvider.getInstance().config;
        if (serviceConfig != null && !serviceConfig.telemetryEnabled) {
            return false;
        }
        int value = ((SparseIntArray) this.registry.G).get(203400000, -1);
        return value == -1 || value == 0;
    }

    /**
     * Tries to show the user a way to resolve the error and returns whether a notification was
     * posted. A restricted context, or no resolution available, returns false.
     */
    public final boolean resolveError(ConnectionResult connectionResult, int clientId) {
        AvailabilityChecker checker = this.availability;
        Context context = this.context;
        boolean resolved = false;
        if (!Validator.isRestricted(context)) {
            int errorCode = connectionResult.statusCode;
            PendingIntent resolution;
            // A nonzero error that brings its own resolution uses it; error code 0 or a missing
            // resolution asks the availability checker for an intent instead, wrapped in an
            // immutable PendingIntent.
            if (errorCode != 0 && connectionResult.resolution != null) {
                resolution = connectionResult.resolution;
            } else {
                resolution = null;
                Intent resolutionIntent = checker.getErrorResolutionIntent(errorCode, context, null);
                if (resolutionIntent != null) {
                    resolution = PendingIntent.getActivity(context, 0, resolutionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
            }
            // The resolution and clientId travel as extras to GoogleApiActivity, and that activity
            // intent is what the notification launches.
            if (resolution != null) {
                int activityField = GoogleApiActivity.G;
                Intent intent = new Intent(context, GoogleApiActivity.class);
                intent.putExtra(StringTable.get(9569), resolution);
                intent.putExtra(StringTable.get(9570), clientId);
                intent.putExtra(StringTable.get(9571), true);
                checker.showErrorNotification(context, errorCode,
                        PendingIntent.getActivity(context, 0, intent, PendingIntentFlags.extra | 0x8000000));
                resolved = true;
            }
        }
        return resolved;
    }

    /**
     * Reuses the ClientManager for the holder's ApiKey or creates and stores one, and calls
     * connect() in both cases. Sign-in clients are added to sentKeys so message 10 can drop them.
     */
    public final ClientManager getOrCreateRecord(ApiHolder api) {
        ApiKey apiKey = api.apiKey;
        ConcurrentHashMap clients = this.clients;
        ClientManager clientManager = (ClientManager) clients.get(apiKey);
        if (clientManager == null) {
            clientManager = new ClientManager(this, api);
            clients.put(apiKey, clientManager);
        }
        if (clientManager.client.requiresSignIn()) {
            this.sentKeys.add(apiKey);
        }
        clientManager.connect();
        return clientManager;
    }

    /**
     * When no notification could be shown, message 5 fails every queued call of the client with
     * this id.
     */
    public final void reportError(ConnectionResult connectionResult, int clientId) {
        if (!this.resolveError(connectionResult, clientId)) {
            Handler handler = this.handler;
            handler.sendMessage(handler.obtainMessage(5, clientId, 0, connectionResult));
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        String tag = StringTable.get(9572);
        Handler handler = this.handler;
        ConcurrentHashMap clients = this.clients;
        switch (what) {
            case 1:
                // Changing the delay resets every idle timer: pending 12 messages are removed and
                // one is posted per client with the new delay, e.g. 300000 ms when the flag is
                // false.
                this.batchDelayMs = ((Boolean) message.obj).booleanValue() ? 10000L : 300000L;
                handler.removeMessages(12);
                for (Object key : clients.keySet()) {
                    ApiKey apiKey = (ApiKey) key;
                    handler.sendMessageDelayed(handler.obtainMessage(12, apiKey), this.batchDelayMs);
                }
                break;
            case 2:
                android.support.v4.media.b_2.z(message.obj);
                throw null;
            case 3:
                // Clears each manager's stored connection result before reconnecting, so the
                // previous failure is not reused.
                for (ClientManager clientManager : (Collection<ClientManager>) clients.values()) {
                    Preconditions.checkOnHandlerThread(clientManager.manager.handler);
                    clientManager.connectionResult = null;
                    clientManager.connect();
                }
                break;
            case 4:
            case 8:
            // Looks the manager up by the record's ApiKey, creating and connecting one if absent.
            case 13: {
                CallRecord record = (CallRecord) message.obj;
                ClientManager clientManager = (ClientManager) clients.get(record.client.apiKey);
                if (clientManager == null) {
                    clientManager = this.getOrCreateRecord(record.client);
                }
                boolean requiresSignIn = clientManager.client.requiresSignIn();
                ApiCall call = record.call;
                // Example: requestId 3 while pendingCount is 4 marks a stale sign-in request, so
                // the call fails with CANCELED_STATUS and the manager is shut down instead of
                // taking the call.
                if (requiresSignIn && this.pendingCount.get() != record.requestId) {
                    call.failWithStatus(CANCELED_STATUS);
                    clientManager.shutdown();
                    break;
                }
                clientManager.enqueue(call);
                break;
            }
            case 5: {
                int clientId = message.arg1;
                ConnectionResult result = (ConnectionResult) message.obj;
                ClientManager target = null;
                // Linear search by clientId, because the map is keyed by ApiKey.
                for (ClientManager candidate : (Collection<ClientManager>) clients.values()) {
                    if (candidate.clientId == clientId) {
                        target = candidate;
                        break;
                    }
                }
                if (target != null) {
                    int errorCode = result.statusCode;
                    // Error code 13 yields a Status with code 17 built from the error name and the
                    // result's message; every other code goes through createStatusFromError.
                    if (errorCode == 13) {
                        Object okStatus = Status.f;
                        AtomicBoolean servicesChecked = ServicesUtil.checked;
                        String errorName = ConnectionResult.errorName(errorCode);
                        String text = android.support.v4.media.b_2
                                .n(StringTable.get(9578), errorName, StringTable.get(9579))
                                .append(result.message)
                                .toString();
                        target.failAll(new Status(17, text));
                        break;
                    }
                    target.failAll(createStatusFromError(target.apiKey, result));
                    break;
                }
                // No manager has that id; Log.wtf gets a fresh Exception so the log carries a
                // stack trace.
                StringBuilder builder = new StringBuilder(StringTable.get(9580))
                        .append(clientId)
                        .append(StringTable.get(9581));
                Log.wtf(tag, builder.toString(), new Exception());
                break;
            }
            case 6: {
                Context context = this.context;
                // Only a real Application can register lifecycle callbacks; otherwise this message
                // changes nothing.
                if (context.getApplicationContext() instanceof Application) {
                    Application application = (Application) context.getApplicationContext();
                    LifecycleMonitor monitor = LifecycleMonitor.instance;
                    synchronized (monitor) {
                        // The shared monitor is registered with the application once, guarded by
                        // its lock and its registered flag.
                        if (!monitor.registered) {
                            application.registerActivityLifecycleCallbacks(monitor);
                            application.registerComponentCallbacks(monitor);
                            monitor.registered = true;
                        }
                    }
                    ManagerCallback callback = new ManagerCallback(this);
                    synchronized (monitor) {
                        monitor.listeners.add(callback);
                    }
                    AtomicBoolean stateChecked = monitor.stateChecked;
                    boolean checked = stateChecked.get();
                    AtomicBoolean inBackground = monitor.inBackground;
                    // On the first check only, the process importance decides the flag: an
                    // importance above 100 marks the app as in the background. getAndSet lets just
                    // one caller make that decision.
                    if (!checked) {
                        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
                        ActivityManager.getMyMemoryState(info);
                        if (!stateChecked.getAndSet(true) && info.importance > 100) {
                            inBackground.set(true);
                        }
                    }
                    if (!inBackground.get()) {
                        this.batchDelayMs = 300000L;
                    }
                }
                break;
            }
            case 7:
                this.getOrCreateRecord((ApiHolder) message.obj);
                break;
            case 9:
                // Retry timer: reconnects only if the manager is still waiting for a retry.
                if (clients.containsKey(message.obj)) {
                    ClientManager clientManager = (ClientManager) clients.get(message.obj);
                    Preconditions.checkOnHandlerThread(clientManager.manager.handler);
                    if (clientManager.retryPending) {
                        clientManager.connect();
                    }
                }
                break;
            case 10: {
                collection.KeySet keys = this.sentKeys;
                for (ApiKey apiKey : (Iterable<ApiKey>) keys) {
                    ClientManager clientManager = (ClientManager) clients.remove(apiKey);
                    if (clientManager != null) {
                        clientManager.shutdown();
                    }
                }
                keys.clear();
                break;
            }
            case 11:
                if (clients.containsKey(message.obj)) {
                    ClientManager clientManager = (ClientManager) clients.get(message.obj);
                    ClientApiManager manager = clientManager.manager;
                    Preconditions.checkOnHandlerThread(manager.handler);
                    // Retry timed out: both pending retry timers for the key are removed and
                    // retryPending is cleared. Queued calls fail with code 21 when availability
                    // reports 18, and with 22 otherwise. The client is then disconnected.
                    boolean retryPending = clientManager.retryPending;
                    if (retryPending) {
                        if (retryPending) {
                            ClientApiManager owner = clientManager.manager;
                            Handler ownerHandler = owner.handler;
                            ApiKey apiKey = clientManager.apiKey;
                            ownerHandler.removeMessages(11, apiKey);
                            owner.handler.removeMessages(9, apiKey);
                            clientManager.retryPending = false;
                        }
                        Status status;
                        if (manager.availability.checkAvailability(manager.context, VersionInfo.clientVersion) == 18) {
                            Object okStatus = Status.f;
                            status = new Status(21, StringTable.get(9575));
                        } else {
                            Object okStatus = Status.f;
                            status = new Status(22, StringTable.get(9576));
                        }
                        clientManager.failAll(status);
                        clientManager.client.disconnect(StringTable.get(9577));
                    }
                }
                break;
            case 12:
                if (clients.containsKey(message.obj)) {
                    ClientManager clientManager = (ClientManager) clients.get(message.obj);
                    Preconditions.checkOnHandlerThread(clientManager.manager.handler);
                    service.RemoteClient client = clientManager.client;
                    // Idle check: a connected client with no registered listeners is disconnected,
                    // unless statusHelper still tracks entries in either map, in which case the
                    // keep-alive is rescheduled instead.
                    if (client.isConnected() && clientManager.listenerMap.size() == 0) {
                        v1_2 statusHelper = clientManager.statusHelper;
                        if (!((Map) statusHelper.G).isEmpty() || !((Map) statusHelper.H).isEmpty()) {
                            clientManager.scheduleKeepAlive();
                            break;
                        }
                        client.disconnect(StringTable.get(9574));
                    }
                }
                break;
            case 14:
                android.support.v4.media.b_2.z(message.obj);
                throw null;
            case 15: {
                ApiFeatureKey featureKey = (ApiFeatureKey) message.obj;
                if (clients.containsKey(featureKey.apiKey)) {
                    ClientManager clientManager = (ClientManager) clients.get(featureKey.apiKey);
                    // Ignored when the key is no longer pending or a retry is waiting. Otherwise
                    // the manager connects first, or, if already connected, runs its pending
                    // calls.
                    if (!clientManager.pendingKeys.contains(featureKey) || clientManager.retryPending) {
                        break;
                    }
                    if (!clientManager.client.isConnected()) {
                        clientManager.connect();
                        break;
                    }
                    clientManager.executePendingCalls();
                }
                break;
            }
            case 16: {
                ApiFeatureKey featureKey = (ApiFeatureKey) message.obj;
                if (clients.containsKey(featureKey.apiKey)) {
                    ClientManager clientManager = (ClientManager) clients.get(featureKey.apiKey);
                    // Acts only if the key was still pending; both of its timers are cancelled, so
                    // a later 15 or 16 for it does nothing.
                    if (clientManager.pendingKeys.remove(featureKey)) {
                        ClientApiManager manager = clientManager.manager;
                        manager.handler.removeMessages(15, featureKey);
                        manager.handler.removeMessages(16, featureKey);
                        LinkedList queue = clientManager.pendingCalls;
                        ArrayList unsupported = new ArrayList<>(queue.size());
                        Feature feature = featureKey.feature;
                        // Collect queued calls that need the feature that is no longer available.
                        for (Object queued : queue) {
                            ApiCall call = (ApiCall) queued;
                            if (call instanceof ApiCall) {
                                Feature[] features = call.getFeatures(clientManager);
                                if (features != null) {
                                    boolean found = false;
                                    for (int index = 0; index < features.length; index++) {
                                        if (Validator.equal(features[index], feature)) {
                                            found = true;
                                            break;
                                        }
                                    }
                                    if (found) {
                                        unsupported.add(call);
                                    }
                                }
                            }
                        }
                        // Removal happens in this second pass because changing the LinkedList
                        // while iterating it would throw ConcurrentModificationException.
                        int count = unsupported.size();
                        for (int index = 0; index < count; index++) {
                            ApiCall call = (ApiCall) unsupported.get(index);
                            queue.remove(call);
                            call.failWithException(new MissingFeatureException(feature));
                        }
                    }
                }
                break;
            }
            case 17: {
                TelemetryBatch batch = this.pendingTelemetry;
                if (batch != null) {
                    // Flushes the pending batch: it is logged when its telemetryId is positive or
                    // telemetry is allowed, and it is cleared either way.
                    if (batch.telemetryId > 0 || this.canSendTelemetry()) {
                        // The logger is created lazily on first use, here and in message 18.
                        if (this.telemetryLogger == null) {
                            Object loggerApi = TelemetryLogger.CLIENT_API;
                            this.telemetryLogger = new TelemetryLogger(this.context, TelemetrySink.DEFAULT);
                        }
                        this.telemetryLogger.log(batch);
                    }
                    this.pendingTelemetry = null;
                }
                break;
            }
            case 18: {
                TelemetryRequest telemetryRequest = (TelemetryRequest) message.obj;
                long delayMs = telemetryRequest.delayMs;
                ListeningList entry = telemetryRequest.entry;
                int telemetryId = telemetryRequest.telemetryId;
                // A zero delay logs a single-entry batch at once and leaves pendingTelemetry
                // untouched.
                if (delayMs == 0L) {
                    List list = Arrays.asList(new ListeningList[]{entry});
                    TelemetryBatch batch = new TelemetryBatch(list, telemetryId);
                    if (this.telemetryLogger == null) {
                        Object loggerApi = TelemetryLogger.CLIENT_API;
                        this.telemetryLogger = new TelemetryLogger(this.context, TelemetrySink.DEFAULT);
                    }
                    this.telemetryLogger.log(batch);
                    break;
                }
                TelemetryBatch current = this.pendingTelemetry;
                if (current != null) {
                    List entries = current.entries;
                    // The entry joins the pending batch only when the ids match and the batch is
                    // below maxBatchSize. With max 2 and 2 entries already, or a different id, the
                    // old batch is flushed now and its timer cancelled.
                    if (current.telemetryId == telemetryId
                            && (entries == null || entries.size() < telemetryRequest.maxBatchSize)) {
                        TelemetryBatch pending = this.pendingTelemetry;
                        if (pending.entries == null) {
                            pending.entries = new ArrayList<>();
                        }
                        pending.entries.add(entry);
                    } else {
                        handler.removeMessages(17);
                        TelemetryBatch pending = this.pendingTelemetry;
                        if (pending != null) {
                            if (pending.telemetryId > 0 || this.canSendTelemetry()) {
                                if (this.telemetryLogger == null) {
                                    Object loggerApi = TelemetryLogger.CLIENT_API;
                                    this.telemetryLogger = new TelemetryLogger(this.context, TelemetrySink.DEFAULT);
                                }
                                this.telemetryLogger.log(pending);
                            }
                            this.pendingTelemetry = null;
                        }
                    }
                }
                // Starts a new batch with this entry and schedules message 17 after delayMs to
                // flush it.
                if (this.pendingTelemetry == null) {
                    ArrayList list = new ArrayList<>();
                    list.add(entry);
                    this.pendingTelemetry = new TelemetryBatch(list, telemetryId);
                    handler.sendMessageDelayed(handler.obtainMessage(17), telemetryRequest.delayMs);
                }
                break;
            }
            case 19:
                this.started = false;
                break;
            // Unknown codes are logged, and false tells the Looper the message was not handled.
            default: {
                Log.w(tag, new StringBuilder(StringTable.get(9573)).append(what).toString());
                return false;
            }
        }
        return true;
    }
}
