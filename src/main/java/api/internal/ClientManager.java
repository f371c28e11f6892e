/*
 * Manages one remote client connection on the owning ClientApiManager's handler thread. API calls
 * are queued in pendingCalls and connect() starts the client. Once connected, each call is checked
 * for the features it needs and then run. Connection callbacks may arrive on any thread and are
 * rerouted to the handler before they touch state, and most other methods assert that they run
 * there. Failures and suspensions either fail queued calls or post delayed messages keyed by the
 * apiKey or an ApiFeatureKey for later retry.
 */
package api.internal;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseIntArray;

import app.auth.ClientCallbacks;
import app.data.ClientFactory;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.bb;
import com.google.android.gms.internal.measurement.v1_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import apis.ApiHolder;
import apis.ConnectionCallbacks;
import apis.ConnectionFailedListener;
import apis.MissingFeatureException;
import app.proxy.StringTable;
import callbacks.ConnectionListener;
import checks.Preconditions;
import clients.ServiceClient;
import collection.IntKeyMap;
import collection.ListMap;
import j2.ClientApi;
import n2.SettingsClient;
import common.ConnectionResult;
import common.Feature;
import service.ClientSettings;
import service.ConnectionInfo;
import service.RemoteClient;
import tasks.ErrorReporter;
import app.util.Validator;

public final class ClientManager implements ConnectionCallbacks, ConnectionFailedListener {

    public final ApiKey apiKey;
    public final RemoteClient client;

    /**
     * Calls waiting for a connection or for a missing feature. Insertion order is kept, and
     * executePendingCalls runs them in that order.
     */
    public final LinkedList pendingCalls;

    public final ClientApiManager manager;

    /**
     * Objects notified by deliverConnectionResult; the set is emptied after each delivery.
     */
    public final HashSet pendingSet;

    /**
     * The last failure, kept only when a connection fails with no calls queued. enqueue reports it
     * again if it has a nonzero status and a resolution, and the connected, suspended and failure
     * paths reset it to null first.
     */
    public ConnectionResult connectionResult;
    public final int clientId;
    /**
     * Set after a suspension or a status 18 failure. While it is set, handleConnected cancels this
     * key's pending messages 9 and 11 before clearing it.
     */
    public boolean retryPending;
    /**
     * Exists only when the client requires sign-in. connect() rebuilds the sign-in client through
     * it, and handleConnectionFailed disconnects it.
     */
    public final ClientConnectionCallbacks sessionClient;

    public final v1_2 statusHelper;

    /**
     * Registered listeners by ListenerKey; shutdown enqueues a ReleaseCall for each key.
     */
    public final HashMap listenerMap;
    /**
     * Feature keys that already have delayed messages 15 and 16 posted. tryExecute finds them by
     * equals so that it can reuse the stored instance.
     */
    public final ArrayList pendingKeys;
    public int state;

    /**
     * The client is built through the API's ClientFactory, which must be non-null. This object is
     * passed as both the connection callbacks and the failure listener, so every client event
     * comes back here. The client also runs on the manager handler's looper.
     */
    public ClientManager(final ClientApiManager manager, final ApiHolder builder) {
        this.manager = manager;
        pendingCalls = new LinkedList();
        pendingSet = new HashSet();
        listenerMap = new HashMap();
        pendingKeys = new ArrayList();
        connectionResult = null;
        state = 0;

        final Looper looper = manager.handler.getLooper();

        final ClientSettings settingsClient = builder.createSettingsBuilder().build();
        final ClientFactory settings = (ClientFactory) builder.api.data;
        Preconditions.checkNotNull(settings);

        final RemoteClient c = settings.createClient(builder.context,
                looper, settingsClient, builder.options, this, this);
        // An attribution tag is applied only when the builder supplies one; otherwise the client
        // keeps its own.
        final String tag = builder.attributionTag;
        if (tag != null) {
            c.attributionTag = tag;
        }

        client = c;
        apiKey = builder.apiKey;
        int i = 21;
        statusHelper = new v1_2(i);
        clientId = builder.clientId;
        // A second settings object is built for the sign-in client, which is created only when the
        // main client requires sign-in.
        if (c.requiresSignIn()) {
            final Context context = manager.context;
            final bb handler = manager.handler;
            final ClientSettings b = builder.createSettingsBuilder().build();
            sessionClient = new ClientConnectionCallbacks(context, handler, b);
        } else {
            sessionClient = null;
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        handleConnectionFailed(connectionResult, null);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        // Client callbacks may come from any thread. handleSuspension runs inline only when
        // already on the manager handler's looper; otherwise it is posted there as an
        // IntArgRunnable of type 0, so state is only touched from one thread.
        Looper looper = Looper.myLooper();
        final ClientApiManager clientApiManager = manager;
        final Handler handler = clientApiManager.handler;
        final Looper mainLooper = handler.getLooper();
        if (looper == mainLooper) {
            handleSuspension(i);
        } else {
            Runnable intArgRunnable = new IntArgRunnable(i, 0, this);
            final Handler handler2 = clientApiManager.handler;
            handler2.post(intArgRunnable);
        }
    }

    @Override
    public final void onConnected() {
        // Follows the same thread rule as suspension: handleConnected runs inline on the handler's
        // looper, or is posted as TaskRunnable type 1.
        final Looper looper = Looper.myLooper();
        final ClientApiManager clientApiManager = manager;
        final Handler handler = clientApiManager.handler;
        final Looper handlerLooper = handler.getLooper();
        if (looper == handlerLooper) {
            handleConnected();
        } else {
            Runnable taskRunnable = new TaskRunnable(1, this);
            handler.post(taskRunnable);
        }
    }

    /**
     * Returns the first requested feature that the client does not offer at a high enough version.
     * It returns null when nothing is missing or the request is null or empty. The client's
     * advertised features go into a name-to-version map, then each requested feature is looked up
     * in order. Example: requested {a v1, b v3} against advertised {a v2, b v2}; a passes because
     * 2 is not below 1, b fails because 2 < 3, so b is returned.
     */
    public final Feature findMissingFeature(Feature[] featureArr) {
        if (featureArr != null) {
            if (featureArr.length != 0) {
                final ConnectionInfo infoHolder = client.connectionInfo;
                Feature[] featureArr2 = null;
                if (infoHolder == null) {
                    featureArr2 = null;
                } else {
                    featureArr2 = infoHolder.features;
                }
                // Missing connection info or a null feature list is treated as an empty list, so
                // any requested feature is then reported missing.
                if (featureArr2 == null) {
                    featureArr2 = new Feature[0];
                }
                final int length = featureArr2.length;
                final ListMap listMap = new IntKeyMap(length);

                for (int i = 0; i < length; i++) {
                    final Feature feature = featureArr2[i];
                    final String key = feature.name;
                    final Long version = Long.valueOf(feature.getVersion());
                    listMap.put(key, version);
                }

                for (Feature feature : featureArr) {
                    final String key = feature.name;
                    final Long version = (Long) listMap.getOrDefault(key, null);
                    if (version == null || version < feature.getVersion()) {
                        return feature;
                    }
                }
            }
        }
        return null;
    }

    public final void deliverConnectionResult(ConnectionResult connectionResult) {
        for (Object o : pendingSet) {
            android.support.v4.media.b_2.z(o);
            if (Validator.equal(connectionResult, ConnectionResult.NO_RESULT)) {
                final RemoteClient baseClient = client;
                if (!baseClient.isConnected() || baseClient.serviceInfo == null) {
                    String msg = StringTable.lookup(9175);
                    throw new RuntimeException(msg);
                }
            }
            throw null;
        }
        pendingSet.clear();
    }

    public final void failAll(Status status) {
        // Fails every queued call with the status and removes it from the queue.
        Preconditions.checkOnHandlerThread(manager.handler);
        failCalls(status, null, false);
    }

    /**
     * Exactly one of status and runtimeException must be given; passing both or neither throws.
     * With z set, only calls of type 2 are failed and the others stay queued. Failed calls are
     * removed through the iterator so the list is never changed behind the loop.
     */
    public final void failCalls(Status status, RuntimeException runtimeException, boolean z) {
        boolean z2;
        Preconditions.checkOnHandlerThread(manager.handler);
        if (status != null) {
            z2 = false;
        } else {
            z2 = true;
        }
        final boolean b = (runtimeException == null ? true : false);
        // z2 and b are equal exactly when both arguments are null or both are set.
        if (z2 == b) {
            String msg = StringTable.lookup(9176);
            throw new IllegalArgumentException(msg);
        }
        final Iterator iterator = pendingCalls.iterator();
        while (iterator.hasNext()) {
            final ApiCall apiCall = (ApiCall) iterator.next();
            if (!z || apiCall.type == 2) {
                if (status != null) {
                    apiCall.failWithStatus(status);
                } else {
                    apiCall.failWithException(runtimeException);
                }
                iterator.remove();
            }
        }
    }

    /**
     * Iterates a copy of the queue so that successful calls can be removed from the live list
     * during the loop. It stops as soon as the client is no longer connected, leaving that call
     * and later ones queued. Calls for which tryExecute returns false also stay queued.
     */
    public final void executePendingCalls() {
        final ArrayList arrayList = new ArrayList(pendingCalls);
        final int size = arrayList.size();

        for (int i = 0; i < size; i++) {
            final ApiCall apiCall = (ApiCall) arrayList.get(i);
            if (client.isConnected()) {
                if (tryExecute(apiCall)) pendingCalls.remove(apiCall);
            } else return;
        }
    }

    public final void handleConnected() {
        // Clears any stored failure, cancels the retry timers posted on suspension or failure,
        // runs the queued calls and then restarts the keep-alive timer.
        Preconditions.checkOnHandlerThread(manager.handler);
        connectionResult = null;
        deliverConnectionResult(ConnectionResult.NO_RESULT);
        if (retryPending) {
            final ClientApiManager clientApiManager = manager;
            final Handler handler = clientApiManager.handler;
            final ApiKey apiKey = this.apiKey;
            // Handler.removeMessages matches obj by reference, which works here because the same
            // apiKey instance was used when the messages were posted.
            handler.removeMessages(11, apiKey);
            final Handler handler2 = clientApiManager.handler;
            handler2.removeMessages(9, apiKey);
            retryPending = false;
        }
        for (Object o : listenerMap.values()) {
            ((RegisteredListener) o).getClass();
            throw null;
        }
        executePendingCalls();
        scheduleKeepAlive();
    }

    /**
     * Marks a retry as pending and reports a status 20. Its message adds extra text for causes 1
     * and 3 and names the client when the name is known. It then posts message 9 after 5000 ms and
     * message 11 after 120000 ms, both keyed by apiKey; handleConnected cancels both if the client
     * reconnects.
     */
    public final void handleSuspension(int i) {
        Preconditions.checkOnHandlerThread(manager.handler);
        connectionResult = null;
        retryPending = true;
        v1_2 statusHelper = this.statusHelper;
        final String clientName = client.name;
        statusHelper.getClass();

        StringBuilder builder = new StringBuilder(StringTable.lookup(9177));
        String s2;
        if (i == 1) {
            s2 = StringTable.lookup(9178);
            builder.append(s2);
        } else if (i == 3) {
            s2 = StringTable.lookup(9179);
            builder.append(s2);
        }
        if (clientName != null) {
            s2 = StringTable.lookup(9180);
            builder.append(s2).append(clientName);
        }
        final Status status = new Status(20, builder.toString());
        statusHelper.z(true, status);

        final ClientApiManager clientApiManager = manager;
        Handler handler = clientApiManager.handler;

        final ApiKey apiKey = this.apiKey;
        final Message obtain = Message.obtain(handler, 9, apiKey);
        clientApiManager.getClass();
        handler.sendMessageDelayed(obtain, 5000L);

        final Handler handler2 = clientApiManager.handler;
        final Message obtain2 = Message.obtain(handler2, 11, apiKey);
        clientApiManager.getClass();
        handler2.sendMessageDelayed(obtain2, 120000L);

        ((SparseIntArray) clientApiManager.registry.G).clear();

        for (Object o : listenerMap.values()) {
            ((RegisteredListener) o).getClass();
            throw null;
        }
    }

    /**
     * Removes any pending message 12 for this key before posting a new one. So this method leaves
     * at most one queued, and the batchDelayMs delay restarts on every connect and every call that
     * runs.
     */
    public final void scheduleKeepAlive() {
        final ClientApiManager clientApiManager = manager;
        final Handler handler = clientApiManager.handler;

        final ApiKey apiKey = this.apiKey;
        handler.removeMessages(12, apiKey);

        final Handler handler2 = clientApiManager.handler;
        final Message obtainMessage = handler2.obtainMessage(12, apiKey);
        final long delay = clientApiManager.batchDelayMs;
        handler2.sendMessageDelayed(obtainMessage, delay);
    }

    /**
     * Returns true when the call is consumed, either run or failed, and false when it must stay
     * queued to wait for a feature.
     */
    public final boolean tryExecute(ApiCall apiCall) {
        String s;
        if (!(apiCall instanceof ApiCall)) {
            final v1_2 statusHelper = this.statusHelper;
            final RemoteClient clientObj = client;
            apiCall.updateStatus(statusHelper, clientObj.requiresSignIn());
            try {
                apiCall.runCall(this);
            } catch (DeadObjectException deadObjectException) {
                onConnectionSuspended(1);
                s = StringTable.lookup(9181);
                clientObj.disconnect(s);
            }
            return true;
        }

        s = StringTable.lookup(9181);

        // When all features are present, the call's status is recorded and the call runs. A
        // DeadObjectException is handled as suspension cause 1 and the client is disconnected, yet
        // the call still counts as consumed.
        Feature feature = findMissingFeature(apiCall.getFeatures(this));
        if (feature == null) {
            v1_2 statusHelper = this.statusHelper;

            final RemoteClient c = client;
            apiCall.updateStatus(statusHelper, c.requiresSignIn());
            try {
                apiCall.runCall(this);
            } catch (DeadObjectException deadObjectException) {
                onConnectionSuspended(1);
                c.disconnect(s);
            }
            return true;
        } else {
            final String canonicalName = client.getClass().getName();
            final String name = feature.name;
            final long version = feature.getVersion();

            final StringBuilder sb = new StringBuilder(canonicalName).append(StringTable.lookup(9182));
            sb.append(name);
            sb.append(StringTable.lookup(9183));
            sb.append(version);

            final String text = StringTable.lookup(9184);
            sb.append(text);
            final String tag = StringTable.lookup(9185);
            Log.w(tag, sb.toString());

            // A missing feature fails the call with MissingFeatureException unless the manager is
            // enabled and the call itself allows waiting.
            if (!manager.enabled || !apiCall.isEnabled(this)) {
                apiCall.failWithException(new MissingFeatureException(feature));
                return true;
            } else {
                final ApiFeatureKey featureKey = new ApiFeatureKey(apiKey, feature);

                // If this API and feature pair is already waiting, only its 5000 ms message 15 is
                // restarted, using the stored key because Handler.removeMessages compares by
                // reference. A new pair gets message 15 after 5000 ms and 16 after 120000 ms. A
                // status 2 ConnectionResult then goes to resolveError unless the lifecycle check
                // takes it.
                int i = pendingKeys.indexOf(featureKey);
                if (i >= 0) {
                    final ApiFeatureKey key = (ApiFeatureKey) pendingKeys.get(i);

                    manager.handler.removeMessages(15, key);

                    final ClientApiManager clientApiManager = manager;
                    final Handler handler = clientApiManager.handler;
                    final Message obtain = Message.obtain(handler, 15, key);
                    clientApiManager.getClass();
                    handler.sendMessageDelayed(obtain, 5000L);
                } else {
                    pendingKeys.add(featureKey);

                    ClientApiManager clientApiManager = manager;
                    Handler handler = clientApiManager.handler;
                    Message obtain = Message.obtain(handler, 15, featureKey);
                    clientApiManager.getClass();
                    handler.sendMessageDelayed(obtain, 5000L);

                    handler = manager.handler;
                    obtain = Message.obtain(handler, 16, featureKey);
                    clientApiManager = manager;
                    clientApiManager.getClass();
                    handler.sendMessageDelayed(obtain, 120000L);

                    final ConnectionResult result = new ConnectionResult(2, null);
                    if (!isHandledByLifecycle(result)) {
                        manager.resolveError(result, clientId);
                    }
                }
                return false;
            }
        }
    }

    /**
     * Returns false while holding ClientApiManager.LOCK, so every caller goes on to resolveError
     * or its own fallback.
     */
    public final boolean isHandledByLifecycle(ConnectionResult connectionResult) {
        final Object object = ClientApiManager.LOCK;
        synchronized (object) {
            final ClientApiManager clientApiManager = manager;
            clientApiManager.getClass();
            return false;
        }
    }

    /**
     * Starts connecting unless the client is already connected or connecting. An availability code
     * of 0 proceeds; any other code is logged and passed to handleConnectionFailed. An
     * IllegalStateException from the check is also reported, mapped to result 10.
     */
    public final void connect() {
        final String s = StringTable.lookup(9186);
        final ClientApiManager clientApiManager = manager;
        final Handler handler = clientApiManager.handler;
        Preconditions.checkOnHandlerThread(handler);
        final RemoteClient c_2 = client;
        if (c_2.isConnected() || c_2.isConnecting()) {
            return;
        }
        final int availability;
        try {
            availability = clientApiManager.registry.checkAvailability(clientApiManager.context, c_2);
        } catch (IllegalStateException illegalStateException) {
            handleConnectionFailed(new ConnectionResult(10), illegalStateException);
            return;
        }
        if (availability == 0) {
            ConnectionListener listener = new ConnectionListener(clientApiManager, c_2, apiKey);
            // For sign-in clients, the previous sign-in client is disconnected and a new one is
            // built with the callbacks object's identity hash as session id. With no scopes it
            // posts a TaskRunnable of type 0 instead of connecting the new client directly.
            if (c_2.requiresSignIn()) {
                final ClientConnectionCallbacks cl = sessionClient;
                Preconditions.checkNotNull(cl);

                final ClientApi b = cl.client;
                if (b != null) {
                    b.disconnect();
                }

                cl.clientSettings.sessionId = Integer.valueOf(System.identityHashCode(cl));
                final SettingsClient clientBuilder = cl.clientBuilder;
                cl.client = (ClientCallbacks) clientBuilder.createClient(cl.context, cl.handler.getLooper(), cl.clientSettings, cl.clientSettings.options, cl, cl);
                cl.failureCallback = listener;

                final Set set = cl.scopes;
                if (set == null || set.isEmpty()) {
                    final Handler handler1 = cl.handler;
                    TaskRunnable runnable = new TaskRunnable(0, cl);
                    handler1.post(runnable);
                } else {
                    cl.client.connect();
                }
            }
            // The listener is attached to the client before updateState(2) is called; a
            // SecurityException from these steps is reported as result 10.
            try {
                c_2.connectionListener = listener;
                c_2.updateState(2, null);
                return;
            } catch (SecurityException exception) {
                handleConnectionFailed(new ConnectionResult(10), exception);
                return;
            }
        }

        final String s3 = c_2.getClass().getName();
        ConnectionResult result = new ConnectionResult(availability, null);
        final String s4 = result.toString();
        final StringBuilder sb = new StringBuilder(s);
        sb.append(s3);
        sb.append(StringTable.lookup(9187));
        sb.append(s4);
        Log.w(StringTable.lookup(9188), sb.toString());
        handleConnectionFailed(result, null);
    }

    /**
     * Must run on the handler thread. When offline, the call is queued and a connection is
     * started. The exception is a stored failure with a nonzero status and a resolution: that
     * failure is reported again instead of reconnecting. When online, a call that runs restarts
     * the keep-alive timer, and one waiting for a feature is queued.
     */
    public final void enqueue(ApiCall apiCall) {
        Preconditions.checkOnHandlerThread(manager.handler);
        final boolean connected = client.isConnected();

        LinkedList linkedList = pendingCalls;
        if (!connected) {
            linkedList.add(apiCall);
            final ConnectionResult result = connectionResult;
            if (result == null || result.statusCode == 0 || result.resolution == null) {
                connect();
                return;
            } else {
                handleConnectionFailed(result, null);
                return;
            }
        } else {
            if (tryExecute(apiCall)) {
                scheduleKeepAlive();
            } else {
                linkedList.add(apiCall);
            }
            return;
        }
    }

    /**
     * Order matters here. The sign-in client is disconnected and stored state is cleared first,
     * then the failure is delivered, and only then are queued calls failed or kept for a retry.
     */
    public final void handleConnectionFailed(ConnectionResult connectionResult, RuntimeException runtimeException) {
        final ClientApiManager clientApiManager = manager;
        final Handler handler = clientApiManager.handler;
        Preconditions.checkOnHandlerThread(handler);

        final ClientConnectionCallbacks cl = sessionClient;
        if (cl != null) {
            final ClientApi b = cl.client;
            if (b != null) {
                b.disconnect();
            }
        }

        Preconditions.checkOnHandlerThread(clientApiManager.handler);

        this.connectionResult = null;
        ((SparseIntArray) clientApiManager.registry.G).clear();

        deliverConnectionResult(connectionResult);
        // For ServiceClient clients, any status except 24 marks the manager as started and posts
        // message 19 after 300000 ms.
        if (client instanceof ServiceClient && connectionResult.statusCode != 24) {
            clientApiManager.started = true;
            final Handler base1 = clientApiManager.handler;
            final Message obtainMessage = base1.obtainMessage(19);
            final long delay = 300000L;
            base1.sendMessageDelayed(obtainMessage, delay);
        }

        int i2 = connectionResult.statusCode;
        final Status status;
        // Status 4 fails every queued call with the manager's timeout status.
        if (i2 == 4) {
            status = ClientApiManager.TIMEOUT_STATUS;
            failAll(status);
            return;
        }

        final LinkedList linkedList = pendingCalls;
        // With nothing queued the failure is only remembered, so that a later enqueue can see it.
        if (linkedList.isEmpty()) {
            this.connectionResult = connectionResult;
            return;
        }

        if (runtimeException != null) {
            Preconditions.checkOnHandlerThread(clientApiManager.handler);
            failCalls(null, runtimeException, false);
            return;
        }

        // With the manager disabled every call fails. Otherwise only type 2 calls fail now, and
        // the rest wait on resolveError.
        if (!clientApiManager.enabled) {
            status = ClientApiManager.createStatusFromError(apiKey, connectionResult);
            failAll(status);
            return;
        }
        Status createStatusFromError = ClientApiManager.createStatusFromError(apiKey, connectionResult);
        failCalls(createStatusFromError, null, true);

        // This branch runs only when calls remain, the lifecycle check does not take the error and
        // resolveError returns false. Status 18 forces a retry, and a pending retry posts message
        // 9 after 5000 ms; otherwise every remaining call fails.
        if (!linkedList.isEmpty() && !isHandledByLifecycle(connectionResult) && !clientApiManager.resolveError(connectionResult, clientId)) {
            if (connectionResult.statusCode == 18) {
                retryPending = true;
            }

            final boolean b_ = retryPending;

            if (b_) {
                final Handler base2 = clientApiManager.handler;
                final Message obtain = Message.obtain(base2, 9, apiKey);
                clientApiManager.getClass();
                base2.sendMessageDelayed(obtain, 5000L);
                return;
            }

            createStatusFromError = ClientApiManager.createStatusFromError(apiKey, connectionResult);
            failAll(createStatusFromError);
            return;
        }
    }

    /**
     * Cancels every queued call and reports a non-success status. It then asks for each registered
     * listener to be released through a ReleaseCall and delivers result 4. If the client is still
     * connected, it posts a ConnectionReset as TaskRunnable type 2.
     */
    public final void shutdown() {
        final ClientApiManager clientApiManager = manager;
        Preconditions.checkOnHandlerThread(clientApiManager.handler);
        final Status status = ClientApiManager.CANCELED_STATUS;
        failAll(status);

        final v1_2 statusHelper = this.statusHelper;

        statusHelper.getClass();
        statusHelper.z(false, status);

        final HashMap hashMap = listenerMap;
        final Set keys = hashMap.keySet();
        // The keys are copied to an array first, so the loop never walks the live key set while it
        // enqueues.
        final Object[] array = keys.toArray(new ListenerKey[0]);
        for (Object o : array) {
            final ListenerKey key = (ListenerKey) o;
            final ReleaseCall releaseCall = new ReleaseCall(key, new ErrorReporter());
            enqueue(releaseCall);
        }
        deliverConnectionResult(new ConnectionResult(4));

        final RemoteClient baseClient = client;
        if (baseClient.isConnected()) {
            final ConnectionReset callback = new ConnectionReset(this);
            baseClient.getClass();
            final Handler handler = clientApiManager.handler;
            Runnable taskRunnable = new TaskRunnable(2, callback);
            handler.post(taskRunnable);
        }
    }
}
